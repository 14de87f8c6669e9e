package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Flint Lock's second skill: a shot that weakens the target to physical damage
 * (FlintLockSkill2HitListener). With the chained epic skill, the hit also puts an execute check on
 * the target, which marks it for Flint Lock's first skill once the execute damage would finish it.
 */
public class FLINT_LOCK_Skill2 extends CastingSkill {

    /** The damage of a hit with the chained skill: the base attack plus the chained stat X. */
    protected SkillBuilder executeBuff;
    private SkillBuilder projectileAction;

    @Override
    protected void onInit() {
        super.onInit();
        projectileAction = SkillBuilder.forHitListener(new FlintLockSkill2HitListener(this));
    }

    @Override
    protected final void applyEffect(String msg) {
        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.FLINT_LOCK_2_PROJ, projectileAction);
    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    /**
     * Marks a unit Flint Lock's first skill executes; put on and taken off by the execute check.
     */
    public static class FlintLockEpicExecutionMark extends SimpleDurationBuff {
    }

    /**
     * Watches the unit it is on while it lasts: the execution mark is kept on the unit while its
     * health is at or below the execute damage, and goes with the check.
     */
    public static class FlintLockExecuteCheck extends SimpleDurationBuff implements IUpdateAwareBuff, IRemoveAwareBuff {

        private final FLINT_LOCK_Skill2 skill;
        private FlintLockEpicExecutionMark mark;

        public FlintLockExecuteCheck(FLINT_LOCK_Skill2 skill) {
            this.skill = skill;
        }

        @Override
        public void onUpdate(GameEntity entity, long timeElapsed) {
            // Without an execute damage (no chained skill hit yet) nothing is marked.
            boolean executable = skill.executeBuff != null
                    && entity.getHealth() <= skill.executeBuff.createAttack().getAmount();
            if (executable) {
                // One mark per check, not one per update.
                if (mark == null) {
                    mark = new FlintLockEpicExecutionMark();
                    entity.addBuff(mark, skill.owner);
                }
            } else if (mark != null) {
                entity.removeBuff(mark);
                mark = null;
            }
        }

        @Override
        public void onRemove(GameEntity entity) {
            if (mark != null) {
                entity.removeBuff(mark);
                mark = null;
            }
        }
    }
}
