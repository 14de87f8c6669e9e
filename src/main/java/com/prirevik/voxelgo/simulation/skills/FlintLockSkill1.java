/*
 * Fires a projectile at the current target; FlintLockHitListener handles its hit and uses the cast
 * count to emphasize every executeEvery-th attack. When the skill is chained and the owner also
 * has the second flint-lock skill, each cast check first retargets to the closest in-bounds unit
 * bearing the execution mark. refreshChained must run before casting, because it builds the mark
 * query, the interval and the projectile action.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetQuery;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterUtils;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class FlintLockSkill1 extends CastingSkill {

    /**
     * Written by the hit listener each time it executes a marked defender.
     */
    protected SkillBuilder executeAction;
    /**
     * Incremented after each projectile is spawned and never reset here. The hit listener takes it
     * modulo executeEvery.
     */
    protected int castCount2;
    /**
     * Starts at 3 until refreshChained replaces it with stat Y truncated to an int, so 4.9 becomes
     * 4.
     */
    protected int executeEvery = 3;
    private SkillBuilder projectileAction;
    private FLINT_LOCK_Skill2 flintLockSkill2;
    private TargetQuery executionMarkTrigger;

    @Override
    protected final void applyEffect(String msg) {
        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.FLINT_LOCK_1_PROJ, projectileAction);
        castCount2++;
    }

    @Override
    protected final boolean checkCastConditions() {
        if (chainedSkill != null && flintLockSkill2 != null) {
            // While the chain is active, this replaces the primary pick with the closest marked
            // unit before the superclass check runs.
            target = TargetSelector.selectWithQuery(owner, executionMarkTrigger);
            moveTowardTarget();
        }

        return super.checkCastConditions();
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();

        flintLockSkill2 = (FLINT_LOCK_Skill2) owner.findSkill(AbilityType.FLINT_LOCK_2);

        if (chainedSkill != null && flintLockSkill2 != null) {
            executionMarkTrigger = new TargetQuery();
            executionMarkTrigger.addFilter(TargetSelector.inBounds);
            executionMarkTrigger.setPicker(
                    TargeterUtils.restricted(
                            BuffTargetFilter.hasBuff(FLINT_LOCK_Skill2.FlintLockEpicExecutionMark.class),
                            TargeterFactory.closestTargeter
                    )
            );
        }

        executeEvery = (int) SkillStats.getStatY(this);

        projectileAction = SkillBuilder.forHitListener(new FlintLockHitListener(this));

    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
