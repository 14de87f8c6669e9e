/*
 * Maps four animation event names, matched ignoring case, to one effect each on EventBus; attack
 * and shield anchor on Robot, scanner on Head_Skn_J and antenae_shock on Antenna_Skn_J, all with
 * -1, 1, true, true.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class RobotVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    RobotVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String name, String param) {

        // Invisible units return before matching, so none of the effects is sent.
        if (!unit.isVisible()) {
            return;
        }

        if (name.equalsIgnoreCase("attack")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Robot", ParticleEffect2.Robot_Attack, -1, 1, true, true));
        } else if (name.equalsIgnoreCase("shield")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Robot", ParticleEffect2.Robot_Skill1_Shield, -1, 1, true, true));
        } else if (name.equalsIgnoreCase("scanner")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.Robot_Skill2_Scanner, -1, 1, true, true));
        } else if (name.equalsIgnoreCase("antenae_shock")) {
            // Matching uses this spelling, ignoring case only, so the animation event must be
            // named antenae_shock exactly.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Antenna_Skn_J", ParticleEffect2.Robot_Defeat_Shock, -1, 1, true, true));
        }
    }
}
