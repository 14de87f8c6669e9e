/*
 * Maps three animation event names, matched ignoring case, to one effect each, posted on EventBus
 * via EffectFactory.createTargetConfig with anchors L_Wrist_FK_J, MagicBall and L_Palm_Skn_J;
 * other names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class QueenBrujaVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    QueenBrujaVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String name, String param) {

        // Invisible units return before any name check, so none of the three effects is sent.
        if (!unit.isVisible()) {
            return;
        }

        if (name.equalsIgnoreCase("heart_kiss")) {
            // All three branches pass -1, 1, true, true as the trailing arguments.
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Wrist_FK_J", ParticleEffect2.QueenBruja_Victory_Hearts, -1, 1, true, true));
        } else if (name.equalsIgnoreCase("attack_spell")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "MagicBall", ParticleEffect2.QueenBruja_Attack_Spell, -1, 1, true, true));
        } else if (name.equalsIgnoreCase("skill1_casting")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Palm_Skn_J", ParticleEffect2.QueenBruja_Skill1_Casting, -1, 1, true, true));
        }
    }
}
