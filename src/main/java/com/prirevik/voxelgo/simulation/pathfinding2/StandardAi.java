package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * The AI every unit type runs in battle. Active skills start themselves from their own update; this
 * drives the unit's basic attack: it is cast when ready and its target in range, otherwise the
 * unit heads for that target, or forward for its team when there is none.
 */
public final class StandardAi implements UnitMovementListener {

    @Override
    public final void activate(BattleUnit unit) {
        // A unit entering the battle starts out heading toward the other side.
        AiDispatcher.moveForward(unit);
    }

    @Override
    public final void update(BattleUnit unit) {
        SkillInstance attack = unit.getGenericSkill();
        if (attack == null) {
            AiDispatcher.moveForward(unit);
            return;
        }
        // activate(false) runs tryActivate first, so only a target in range is attacked.
        if (attack.isReady() && attack.activate(false)) {
            return;
        }
        if (attack.retarget() && attack.getTarget() != null) {
            AiDispatcher.chase(unit, attack.getTarget());
        } else {
            AiDispatcher.moveForward(unit);
        }
    }
}
