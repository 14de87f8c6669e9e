/*
 * Fires a projectile at a target chosen by RankingOrders.secondaryRank among units in bounds. Its
 * damage comes from statX, and each hit also drains the target's energy through HexerKillEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class HexerSkill extends CastingSkill {
    
    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Damage is reset from statX on each refresh, and a new HexerKillEffect is registered on
        // damageSource each time refreshChained runs.
        this.damageSource.setDamage(SkillStats.getStatX(this));
        HexerKillEffect killEffect = new HexerKillEffect(this);
        this.damageSource.addListener(killEffect);
    }

    @Override
    public final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(RankingOrders.secondaryRank);
    }
    
    @Override
    protected final void applyEffect(String eventName) {
        // The projectile carries damageSource, so the energy drain comes from the hit listener
        // when the projectile hits, not when the skill is cast.
        ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.HIPSTER_HEXER_SKILL_1, this.damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
