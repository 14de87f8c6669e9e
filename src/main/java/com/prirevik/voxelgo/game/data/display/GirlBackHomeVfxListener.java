/*
 * Posts music, swoosh, throw and pickup effects for one unit from its animation event names. Six
 * names send particle configs, and one sends a trail state. Each message goes through EventBus
 * only while the unit is visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GirlBackHomeVfxListener extends AnimationEventAdapter {

    /**
     * Set once and passed to every factory call.
     */
    final BattleUnit unit;
    GirlBackHomeVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // The visibility check comes before any name comparison.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("notes")) {
            // Most particle branches here pass false, false for the final flags; the pickup branch
            // below is the only one that differs.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Recorder_Skn_J", ParticleEffect2.GirlBackHome_Skill1_Music, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_attack_swoosh")) {
        	EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.GirlBackHome_BasicAttack_Swoosh, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_hit")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.GirlBackHome_BasicAttack_Swoosh_Impact, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_skill2_throw")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.GirlBackHome_Skill2_throw, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_skill2_pickup")) {
            // The pickup passes true, false, the only mixed pair of flags in this listener.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.GirlBackHome_Skill2_pickup, -1f, 1.0f, true, false));
        } else if (eventName.equalsIgnoreCase("vfx_enemy_floor_spawn FPO")) {
            // The event name must include the space and the " FPO" suffix to match; the target is
            // the text "null", not a null reference.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "null", ParticleEffect2.GirlBackHome_Skill1_MusicPulseFeet, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_attack_sword_swoosh")) {
            // Builds a trail state named "attack_sword_swoosh" on "WeaponTip_1" with 0.3f, rather
            // than a particle config.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "attack_sword_swoosh", 0.3f));
        }
    }

}
