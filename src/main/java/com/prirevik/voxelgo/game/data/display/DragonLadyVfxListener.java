/*
 * Turns one battle unit's animation events into particle and trail effects posted on the event
 * bus, returning at once while the unit is hidden. Event names are tested in order, ignoring case,
 * and only the first matching branch runs, so one event sends only the effects of one branch. Most
 * effects anchor at WeaponTip_1; the hit impact uses HitLocation and the ground pulse the
 * DragonLady anchor.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DragonLadyVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    DragonLadyVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // This early return has the same effect as the wrapping visibility check in the other
        // listeners: no name is compared for a hidden unit.
        if (!this.unit.isVisible())
            return;
        if (eventName.equalsIgnoreCase("vfx_attack_swoosh"))
        {
            // The swoosh sends a particle effect and a sword_swoosh trail at the same tip,
            // particle first; the trail's last argument is 0.405.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DragonLady_Attack_Swoosh, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_swoosh", 0.405F));
        }
        else if (eventName.equalsIgnoreCase("vfx_hit"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.DragonLady_Hit_Impact, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_commonskill_pulse"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DragonLady", ParticleEffect2.DragonLady_Skill1_GroundPulse, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill1_lightning"))
        {
            // The lightning and sword-tip effects go out together in this order, both with true
            // for the two booleans.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill1_Lightning, -1.0F, 1.0F, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill1_SwordTip, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vxf_skill2_start"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.DragonLady_Skill2_glint, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_attack_swoosh"))
        {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "sword_swoosh", 0.405F));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_drawStart"))
        {
            // The skill2_circular trail passes 1.0 as its last argument, against 0.405 for the
            // swoosh trail.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "skill2_circular", 1.0F));
        }
    }
}
