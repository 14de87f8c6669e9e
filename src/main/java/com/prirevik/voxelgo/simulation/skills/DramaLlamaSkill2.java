/*
 * Fires a projectile from the owner at the current target carrying damageSource. That source
 * always gets a DramaLlamaSkill2Hit post listener and, with a chained skill, a multiplier taken
 * from the chained skill's X stat. drainEnergy gives the owner energy equal to the chained skill's
 * Z stat, and LlamaSpit calls it when the unit carrying it dies. Without a chained skill
 * drainEnergy returns at once.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Fires a projectile at the target; a chained skill scales its damage and enables the energy drain.
 */
public class DramaLlamaSkill2 extends CastingSkill {
    private HitListener hitListener;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // A new listener is created and added to damageSource every time refreshChained runs.
        this.hitListener = new DramaLlamaSkill2Hit(this, this);
        this.damageSource.addPostListener(this.hitListener);
        if (this.chainedSkill != null) {
            this.damageSource.setMultiplier(SkillStats.getStatX(this.chainedSkill));
        }
    }

    @Override
    protected final void applyEffect(String targetingKey) {
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.DRAMA_LLAMA_2, this.damageSource);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    protected final void drainEnergy() {
        if (this.chainedSkill == null) {
            return;
        }
        float value = SkillStats.getStatZ(this.chainedSkill);
        // The owner is both source and receiver of the energy, with the chained skill's Z as the
        // amount; Z = 20 asks tryAddEnergy for 20 energy.
        CombatHelper.tryAddEnergy(this.owner, this.owner, value, false, false, false, this);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    public static class LlamaEpicAttack extends Attack {

        private DramaLlamaSkill2 skill;

        public LlamaEpicAttack(DramaLlamaSkill2 skill) {
            super();
            this.skill = skill;
        }
    }

    public static class LlamaSpit extends SkillStatus<DramaLlamaSkill2> implements IDeathAwareBuff {

        private DramaLlamaSkill2 llamaSkill;

        public LlamaSpit(DramaLlamaSkill2 skill) {
            super();
            this.llamaSkill = skill;
        }

        @Override
        public final void onDeath(GameEntity unit, boolean mightBeDefeat) {
            this.skill.drainEnergy();
        }

        @Override
        protected final boolean isSameBuff(LabeledBuff buff, GameEntity entity) {
            return buff instanceof LlamaSpit;
        }

        /**
         * A new LlamaSpit replaces an existing one instead of stacking, so reapplying does not
         * pile up copies that would each drain energy on death.
         */
        @Override
        protected final int getStackRule(LabeledBuff buff, GameEntity entity) {
            if (buff instanceof LlamaSpit) {
                return BuffResult2.REPLACE;
            }

            return super.getStackRule(buff, entity);
        }

    }
}
