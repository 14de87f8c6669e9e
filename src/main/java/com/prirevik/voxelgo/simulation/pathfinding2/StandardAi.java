package com.prirevik.voxelgo.simulation.pathfinding2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * The AI every unit type runs in battle. Active skills start themselves from their own update; this
 * drives the unit's basic attack: it is cast when ready and its target in range, otherwise the
 * unit heads for that target, or forward for its team when there is none.
 */
public final class StandardAi implements UnitMovementListener {
    /** How long the unit walks before the AI looks again: the 350 ms of AiDispatcher's turn. */
    private static final float STEP_SECONDS = 0.35f;
    /** How far ahead a forward walk aims; farther than one step reaches. */
    private static final float FORWARD_REACH = 100f;

    @Override
    public final void activate(BattleUnit unit) {
        // A unit entering the battle starts out heading toward the other side.
        AiDispatcher.moveForward(unit);
    }

    @Override
    public final void update(BattleUnit unit) {
        SkillInstance attack = unit.getGenericSkill();
        if (attack == null) {
            walkForward(unit);
            return;
        }
        // activate(false) runs tryActivate first, so only a target in range is attacked.
        if (attack.isAutoCastAllowed() && attack.activate(false)) {
            return;
        }
        if (attack.retarget() && attack.getTarget() != null) {
            AiDispatcher.chase(unit, attack.getTarget());
            // The turn alone moves nothing: the unit walks toward the target for one step.
            unit.addAction(SimulationFactory.createUnitPointEffect(unit, attack.getTarget().getPosition()).setDurationSeconds(STEP_SECONDS));
        } else {
            walkForward(unit);
        }
    }

    /** Turns the unit forward for its team and walks it one step that way: +x for team 1, -x else. */
    private static void walkForward(BattleUnit unit) {
        AiDispatcher.moveForward(unit);
        float reach = unit.getTeam() == 1 ? FORWARD_REACH : -FORWARD_REACH;
        unit.addAction(SimulationFactory.createUnitVectorEffect(unit, unit.getPosition().x + reach, unit.getPosition().y, unit.getPosition().z).setDurationSeconds(STEP_SECONDS));
    }
}
