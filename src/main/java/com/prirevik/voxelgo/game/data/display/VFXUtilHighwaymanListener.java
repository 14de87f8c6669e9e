/*
 * Dispatches a visible battle unit's animation events to particle-effect requests on EventBus,
 * comparing names without regard to case. Each matching branch posts one or two createTargetConfig
 * results anchored at one of two weapon tips or at the holster joint. Left-named events use
 * "WeaponTip_2" and right-named events use "WeaponTip_1".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilHighwaymanListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilHighwaymanListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            // The blast and its trail are sent as two requests on the same tip with identical
            // numeric and boolean arguments.
            if (eventName.equalsIgnoreCase("vfx_blast")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.Highwayman_Attack_Blast, -1.0f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.Highwayman_Attack_Trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_left")) {
                // The left and right skill1 branches send the same effect and arguments and differ
                // only in tip, 2 for left and 1 for right.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.Highwayman_Skill1_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill1_right")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill1_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_skill2")) {
                // The lightning request goes out before the splash request. They differ in effect
                // and in the final boolean, true for the lightning and false for the splash.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill2_Lightning, -1.0f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Highwayman_Skill2_Splash, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_hit")) {
                // The only request in this listener anchored at Holster_Skn_J, and the only one
                // with both flags false.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Holster_Skn_J", ParticleEffect2.Highwayman_Skill2_Hit, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("vfx_splash_right")) {
                // The splash pair mirrors the skill1 pair: right uses WeaponTip_1 and left uses
                // WeaponTip_2, with the same victory-blast effect.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.Highwayman_Victory_Blast, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_splash_left")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_2", ParticleEffect2.Highwayman_Victory_Blast, -1.0f, 1.0f, true, true));
            }
        }
    }
}
