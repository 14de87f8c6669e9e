/*
 * Posts particle effects for one unit's animation events. Each of three case-insensitive names
 * sends one createTargetConfig message through EventBus, and any other name does nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class EngineerVfxListener extends AnimationEventAdapter {

    /**
     * Fixed at construction and used as the target of every effect posted.
     */
    final BattleUnit unit;
    EngineerVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // Effects are posted only while the unit is visible.
        if (!this.unit.isVisible()) return;
        // The mixed case in "vfx_Attack_Spark" does not matter, because equalsIgnoreCase accepts
        // "VFX_ATTACK_SPARK" too.
        if (eventName.equalsIgnoreCase("vfx_Attack_Spark")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bomb", ParticleEffect2.Engineer_Attack_Sparks, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("vfx_commonskill_kick")) {
            // Unlike the two spark branches, the kick passes false, false for the final flags.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Ankl_Skn_J", ParticleEffect2.Engineer_Skill1_Kick, -1f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("vfx_skill2_sparks")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Bomb", ParticleEffect2.Engineer_Skill2_Sparks, -1f, 1.0f, true, true));
        }
    }

}
