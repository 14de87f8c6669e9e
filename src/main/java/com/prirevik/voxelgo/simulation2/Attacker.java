package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * An attacker is a builder of attack events.
 */
public interface Attacker {

    /** Creates an attack used by the attacker. */
    AttackContext createAttack();

    /** Determines whether or not the attacker can currently target the specified unit */
    boolean canTarget(GameEntity entity);

    /** Returns the current skill being used by the attacker */
    SkillInstance getSkill();

    /** Determines whether or not the attacker can currently attack the specified unit */
    boolean canHit(GameEntity entity);

    /** Determines whether or not the attacker is currently ready to attack. */
    public boolean isReady();

    /**
     * There is no documented meaning beyond the name; implementations define when the attacker is
     * finished.
     */
    boolean isFinished();

    /** Returns the context the attacker's attacks are made from (blockable, damage type, ...). */
    AttackContext getContext();

}
