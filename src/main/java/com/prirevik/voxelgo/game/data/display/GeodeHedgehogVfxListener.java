/*
 * Maps keyframe-style animation event names to crystal and debris particle effects for one unit.
 * Visible units post configs through EventBus, and all calls pass -1f and the false, false flags.
 * Each of the numbered projectile keyframes posts a small blast on "Cog", but only the second one
 * adds a second effect.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GeodeHedgehogVfxListener extends AnimationEventAdapter {

    /**
     * Final unit reference given to every createTargetConfig call.
     */
    final BattleUnit unit;

    GeodeHedgehogVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // No effect is posted while the unit is hidden.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("CrystalLaunch_Keyframe")) {
            // The launch effect uses 0.75f, the only value in this listener other than 1f.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Quill", ParticleEffect2.GeodeHedgehog_Attack_LaunchEffect, -1f, 0.75f, false, false));
        } else if (eventName.equalsIgnoreCase("CrystalDebris_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_fingers_J", ParticleEffect2.GeodeHedgehog_Attack_Debris, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill01Projectile02_Keyframe")) {
            // For example, "Skill01Projectile02_Keyframe" sends the blast and then the launch
            // debris, which makes two messages, while numbers 01, 03, 04 and 05 send the blast
            // alone.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_SmallCrystalBlast, -1f, 1f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_LaunchDebris, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill01Projectile01_Keyframe")) {
            // Case is ignored, so "skill01projectile01_keyframe" also matches here.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_SmallCrystalBlast, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill01Projectile03_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_SmallCrystalBlast, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill01Projectile04_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_SmallCrystalBlast, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill01Projectile05_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill01_SmallCrystalBlast, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill02Projectile_Keyframe")) {
            // The skill 2 debris uses "Cog", the same name as the skill 1 projectiles, but "Hip"
            // is used for the skill 2 launch effect below.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Cog", ParticleEffect2.GeodeHedgehog_Skill02_LaunchDebris, -1f, 1f, false, false));
        } else if (eventName.equalsIgnoreCase("Skill02LaunchEffect_Keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Hip", ParticleEffect2.GeodeHedgehog_Skill02_LaunchEffect, -1f, 1f, false, false));
        }
    }

}
