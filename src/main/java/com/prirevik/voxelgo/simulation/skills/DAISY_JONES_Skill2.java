/*
 * Fires a projectile at the unit picked by least-missing ordering, with its damage raised by that
 * target's missing health, then puts a heal-over-time on the caster. The heal amount is fixed at
 * cast time from the caster's undebuffed max HP, and the nested buff applies it on each tick to
 * whoever holds it. A new cast's heal-over-time replaces an earlier one of this class instead of
 * stacking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class DAISY_JONES_Skill2 extends CastingSkill {

    private SkillBuilder healBuilder;

    @Override
    protected void clearPrimaryTargeting() {
        // Candidates are limited to in-bounds units, and the leastMissing sort order picks among
        // them.
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(SortOrders.leastMissing);
    }


    @Override
    public void refreshChained() {
        super.refreshChained();
    }

    @Override
    protected void applyEffect(String effect) {

        // With no target, setFlatBonus is skipped and the projectile is still spawned with the
        // current damage builder.
        if (target != null) {
            // bonus scales with the target's missing health
            float missingHealth = target.getMaxHP() - target.getHealth();
            // For example, max HP 800 at 500 health is 300 missing, and stat Y 20 gives a flat
            // bonus of 300 * 0.2 = 60.
            float scale = missingHealth * (SkillStats.getStatY(this) * 0.01f);
            damageSource.setFlatBonus(scale);
        }

        ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.TINKER_TOT_SKILL_1, damageSource);
        // Heal per tick is stat Z percent of the owner's undebuffed max HP, e.g. Z 50 at max HP 300 gives
        // 150.
        healBuilder = SkillBuilder.fixedDamage(SkillStats.getStatZ(this) * 0.01f * owner.getUndebuffedMaxHP());
        // The kill listener rides on the one heal builder that every tick reuses.
        healBuilder.addListener(new OnKillHandler());
        DaisyJonesTimeHeal buff = new DaisyJonesTimeHeal(this, healBuilder, this.owner);
        // The source is set to the owner, and the buff is then added to the owner, so caster and
        // holder are the same unit.
        buff.onSourceSet(owner);
        buff.amount = healBuilder;
        // Tick spacing comes from max hits and the duration from the power cost.
        buff.setInterval(getMaxHits());
        buff.setDuration(getPowerCost());
        owner.addBuff(buff, owner);
    }


    @Override
    protected String getAnimationName() {
        return "skill2";
    }

    public static class DaisyJonesTimeHeal extends SimpleHealOverTime {

        public SkillBuilder amount;
        private DAISY_JONES_Skill2 skill;
        private BattleUnit source;

        public DaisyJonesTimeHeal(DAISY_JONES_Skill2 skill, SkillBuilder amount, BattleUnit source) {
            this.skill = skill;
            this.amount = amount;
            this.source = source;
        }

        @Override
        protected void onTick(GameEntity whose) {
            // Heals the holder, acting as both healer and receiver, with the builder fixed at cast
            // time, so max HP changes after the cast don't alter the tick amount.
            CombatHelper.healFromSource(whose, whose, this.amount, this.skill);
        }

        @Override
        protected boolean isSameBuff(LabeledBuff existing, GameEntity whose) {
            // Any heal-over-time of this class counts as the same buff, whichever skill instance
            // made it.
            return existing instanceof DaisyJonesTimeHeal;
        }

        @Override
        protected int getStackRule(LabeledBuff existing, GameEntity whose) {
            if (existing instanceof DaisyJonesTimeHeal)
                return BuffResult2.REPLACE;
            return super.getStackRule(existing, whose);
        }
    }
}
