/*
 * Decides whether a skill's buff lands on a target, and makes copies of copyable buffs. Both roll
 * methods ask SkillStats for a decay multiplier built from the casting unit's type, the skill, its
 * active level and the target. They then compare that multiplier with a random float from the
 * target's owner. copyBuff reflectively builds a fresh instance of the buff's own class and lets
 * the buff fill it in through copyTo.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

import org.apache.commons.logging.Log;

public final class BuffHelper {
    private static final Log LOG = Logs.forCaller();

    static {
        // Builds a NoTargetFilter once, when the class is loaded; the instance is not kept.
        new NoTargetFilter();
    }

    /**
     * Entities that are not battle units always get FULL without a roll; for battle units the
     * logic matches rollUnitBuffResult.
     */
    public static int rollBuffResult(GameEntity theUnit, SkillInstance skill) {
        if (!(theUnit instanceof BattleUnit)) {
            return BuffResult.FULL;
        }

        float effect = SkillStats.getDecayMultiplier(skill.getOwnerUnit().getUnitInfo().getUnitType(), skill.getSkill(), skill.getActiveLevel(),
                (BattleUnit)theUnit);
        // A multiplier of 1 or more skips the draw. Below 1, nextFloat lies in [0,1), so the
        // chance of APPLIED equals the multiplier: with 0.3, a draw of 0.25 gives APPLIED and a
        // draw of 0.5 gives RESISTED.
        if (effect >= 1.0f) {
            return BuffResult.FULL;
        } else if (theUnit.getOwner().getRandom().nextFloat() < effect) {
            return BuffResult.APPLIED;
        } else {
            return BuffResult.RESISTED;
        }
    }

    public static int rollUnitBuffResult(BattleUnit theUnit, SkillInstance skill) {
        float effect = SkillStats.getDecayMultiplier(skill.getOwnerUnit().getUnitInfo().getUnitType(), skill.getSkill(), skill.getActiveLevel(),
                theUnit);
        if (effect >= 1.0f) {
            return BuffResult.FULL;
        } else if (theUnit.getOwner().getRandom().nextFloat() < effect) {
            return BuffResult.APPLIED;
        } else {
            return BuffResult.RESISTED;
        }
    }

    /**
     * Creates a duplicate of the buff, or returns null if it cannot be instantiated.
     */
    public static <B extends ICopyableBuff> B copyBuff(B buff) {
        @SuppressWarnings("unchecked")
        B copy = null;
        try {
            // Needs an accessible no-argument constructor. If instantiation fails, the error is
            // logged, copyTo is skipped and null is returned.
            copy = (B)buff.getClass().newInstance();
        } catch (InstantiationException e) {
            LOG.error("Problem creating copy of buff " + buff, e);
        } catch (IllegalAccessException e) {
            LOG.error("Problem creating copy of buff " + buff, e);
        }

        if (copy != null) {
            buff.copyTo(copy);
        }

        return copy;
    }
}
