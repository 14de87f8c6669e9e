/*
 * Turns one battle unit's animation events into fire, breath and trail effects posted on the event
 * bus, returning at once while the unit is hidden. Event names are compared in order, ignoring
 * case, and only the first match runs. Several names share an effect, such as vfx_mouth_fire and
 * vfx_fireball_mouth1. Mouth effects anchor at Jaw_Skn_J, breath at Head_Skn_J, axe effects at
 * WeaponTip_1 and patches at the Dragonkin anchor.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class DragonkinVfxListener extends AnimationEventAdapter
{
    final BattleUnit unit;

    DragonkinVfxListener(BattleUnit unit)
    {
        super();
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData)
    {
        // A hidden unit stops here before any name is compared, so no branch below runs.
        if (!this.unit.isVisible())
            return;
        // vfx_idle_breath and vfx_breath send the same Idle_breath effect and differ only in the
        // first boolean: false here, true for vfx_breath.
        if (eventName.equalsIgnoreCase("vfx_idle_breath"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Dragonkin_Idle_breath, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_breath"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Head_Skn_J", ParticleEffect2.Dragonkin_Idle_breath, -1.0F, 1.0F, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_fire_launch"))
        {
            // The mouth fire effects pass true for both booleans, while the idle breath and skill2
            // ignite sends pass false for both.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_Skill1_mouth_fire, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_axe_ignite"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Dragonkin_Attack_axe, -1.0F, 1.0F, true, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_mouth_fire"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_Victory_mouth_fire, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_mouth_fire1"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_Victory_mouth_fire2, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_ignite_axe"))
        {
            // vfx_skill2_ignite_axe and vfx_skill2_axe_ignite send an identical config, so either
            // keyframe name gives the same ignite effect.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Dragonkin_Skill2_ignite, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_skill2_axe_ignite"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Dragonkin_Skill2_ignite, -1.0F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_puff_mouth"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_death_puff, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_death_fire_mouth"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_death_fire, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_burning_patch"))
        {
            // Three patch effects are sent in a fixed order from one event. Each passes 2.5 in the
            // first number slot, where every other send here passes -1.0, and false for both
            // booleans.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Dragonkin", ParticleEffect2.Dragonkin_Skill1_burning_patch, 2.5F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Dragonkin", ParticleEffect2.Dragonkin_Skill1_burning_patch_ground, 2.5F, 1.0F, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Dragonkin", ParticleEffect2.Dragonkin_Skill1_firely_patch, 2.5F, 1.0F, false, false));
        }
        else if (eventName.equalsIgnoreCase("vfx_fireball_mouth1"))
        {
            // vfx_fireball_mouth1 and vfx_fireball_mouth2 repeat the configs of vfx_mouth_fire and
            // vfx_mouth_fire1.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_Victory_mouth_fire, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_fireball_mouth2"))
        {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Jaw_Skn_J", ParticleEffect2.Dragonkin_Victory_mouth_fire2, -1.0F, 1.0F, true, true));
        }
        else if (eventName.equalsIgnoreCase("vfx_death_breath"))
        {
            // Two trails start together at the jaw, Death_breath before Death_fluffy.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Jaw_Skn_J", "Death_breath", 1.0F));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Jaw_Skn_J", "Death_fluffy", 1.0F));
        }
        else if (eventName.equalsIgnoreCase("vfx_trail_axe"))
        {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "Firey_trail", 1.0F));
        }
        else if (eventName.equalsIgnoreCase("vfx_death_mouth"))
        {
            // vfx_death_mouth sends only the Death_breath trail of the pair sent by
            // vfx_death_breath.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Jaw_Skn_J", "Death_breath", 1.0F));
        }
    }
}
