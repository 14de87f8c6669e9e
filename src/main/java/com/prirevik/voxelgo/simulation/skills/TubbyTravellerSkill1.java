package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

/**
 * Fires a projectile at the target, with passiveStats built around a TubbyChainHitListener, and
 * resets hitCount on each firing. findBestTarget gives the candidate with the most energy, leaving
 * out one unit. When chained, refreshChained builds primary and secondary builders from the
 * chained skill, disabled and not stackable, which PandaEpicPassive uses. It then puts a
 * PandaEpicPassive on each unit that findEnemiesInBounds returns.
 */
public class TubbyTravellerSkill1 extends CastingSkill {
    /**
     * Built only while a chained skill exists. PandaEpicPassive reads them only under the same
     * condition.
     */
    protected SkillBuilder primaryStats;
    protected SkillBuilder secondaryStats;
    /**
     * Set to zero before each projectile.
     */
    protected int hitCount;
    protected int targetCount;

    private HitListener targetSelector;

    protected SkillBuilder passiveStats;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The cast truncates the value: 3.7 gives 3.
        this.targetCount = (int) SkillStats.getStatZ(this);
        if (this.chainedSkill != null) {
            this.primaryStats = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
            this.secondaryStats = SkillBuilder.create(this.chainedSkill, DamageType.SECONDARY);
            this.primaryStats.setEnabled(false);
            this.secondaryStats.setEnabled(false);
            this.primaryStats.setNotStackable(true);
            this.secondaryStats.setNotStackable(true);
            Array<BattleUnit> all = TargetSelector.findEnemiesInBounds(this.owner);
            for (int i = 0; i < all.size; i++) {
                BattleUnit unit = all.get(i);
                unit.addBuff(new TubbyTravellerSkill1$PandaEpicPassive(this), this.owner);
            }
        }
        // A new listener and a new builder around it on each refresh.
        this.targetSelector = new TubbyChainHitListener(this, this);
        this.passiveStats = SkillBuilder.forHitListener(this.targetSelector);
    }

    /**
     * 
     * @param except
     * @return the picked target with the most energy, excluding except
     */
    protected final BattleUnit findBestTarget(BattleUnit except) {
        // Refills targets from the profile's query. Ranking starts at -1, so a unit with zero
        // energy can still win. The check is strict, so the first of equal units is kept. The
        // result is null when no candidate qualifies.
        TargetSelector.collectFromQuery(this.owner, this.targets, this.primaryProfile);
        BattleUnit bestTarget = null;
        float rank = -1;
        for (int i = 0; i < this.targets.size; i++) {
            BattleUnit target = this.targets.get(i);
            if (target != null && target != except && target.getEnergy() > rank) {
                bestTarget = target;
                rank = target.getEnergy();
            }
        }
        return bestTarget;
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // Replaces the parent's picker with ascending rank.
        this.primaryProfile.setPicker(RankingOrders.ascendingRank);
    }

    @Override
    protected final void applyEffect(String flag) {
        this.hitCount = 0;
        // Fires a TUBBY_TRAVELLER_1 projectile at the current target, with passiveStats.
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.TUBBY_TRAVELLER_1, this.passiveStats);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
