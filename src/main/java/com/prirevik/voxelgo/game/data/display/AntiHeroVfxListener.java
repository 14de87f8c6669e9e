/*
 * Turns named animation events from a battle unit into particle-effect requests sent on an event
 * bus. Each recognized name, matched case-insensitively, picks one effect and attachment point;
 * unrecognized names send nothing, and no event sends anything while the unit is hidden.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class AntiHeroVfxListener extends AnimationEventAdapter
{
    /**
     * The unit whose visibility gates every effect and which each effect config targets.
     */
    final BattleUnit unit;

    AntiHeroVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        if (!this.unit.isVisible())
            return;
        // eventName must be non-null here, because equalsIgnoreCase is called on it.
        if (eventName.equalsIgnoreCase("vfx_release"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AntiHero_Attack_release, -1.0F, 3.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_3release"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AntiHero_Skill1_release, -1.0F, 3.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_charge"))
        {
            // Unlike both release branches, the skill2 branches pass 1.0F rather than 3.0F and set
            // the final flag to true.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Arrow_Ctrls_2_skin", ParticleEffect2.AntiHero_Skill2_Arrow_Charge, -1.0F, 1.0F, false, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_ting"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.AntiHero_Skill2_release, -1.0F, 1.0F, false, true));
        }
    }
}
