/*
 * Casting skill that picks one unit through its primary profile, which is ordered by leastMissing,
 * excludes the owner and skips units with a RampageBuff. It refuses to activate unless some other
 * injured unit exists. A null or self pick falls back to an in-bounds enemy chosen by ascending
 * score. An allied pick is healed by a percentage of its max HP, and an enemy pick takes the
 * skill's damage. Each branch shows matching glow effects on the target and on the owner's weapon
 * tip.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class ClericSkill2 extends CastingSkill {


    @Override
    protected String getAnimationName() {
        return "victory";
    }

    /**
     * Rebuilt on each allied heal because the amount depends on the chosen unit's max HP.
     */
    private SkillBuilder healValue;

    @Override
    protected void clearPrimaryTargeting() {
        this.primaryProfile.setPicker(SortOrders.leastMissing);
        this.primaryProfile.addFilter(TargetPredicates.notSelf);
        this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(RampageSkill$RampageBuff.class));
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // The damage source is rebuilt on every refresh, and only the enemy branch of applyEffect
        // uses it.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public boolean tryActivate(boolean startRound) {
        // No other injured unit means no cast at all.
        if (!TargetSelector.hasInjuredOtherUnit(this.owner, true)) { return false; }
        return super.tryActivate(startRound);
    }

    @Override
    protected void applyEffect(String cue) {
        // The first pick goes through the primary profile; a null pick or the owner falls back to an
        // in-bounds enemy pick.
        BattleUnit healTarget = TargetSelector.selectWithQuery(this.owner, this.getPrimaryProfile());
        // The fallback covers both an empty profile query and a query that picked the owner
        // itself.
        if (healTarget == null || healTarget == this.owner) {
            healTarget = TargetSelector.pickEnemyInBounds(this.owner, TargetingPresets.ascendingScore);
        }
        if (healTarget == null) { return; }
        this.primaryProfile.setOrigin(healTarget.getPosition());
        this.moveTowardTarget();
        // The chosen unit's team decides the branch, so a unit picked by the enemy fallback is
        // damaged, not healed.
        if (healTarget.getTeam() == this.owner.getTeam()) {
            // Example: max HP 2000 and an X stat of 15 give 2000 * 0.15 = 300 healing.
            this.healValue = SkillBuilder.fixedDamage(healTarget.getMaxHP() * (0.01f * SkillStats.getStatX(this)));
            EventBus.send(EffectFactory.createTargetConfig(healTarget, healTarget.getHitLocationType(), ParticleEffect2.Cleric_skill2_heal_glow, 1.0f, 3f, true, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.owner, "WeaponTip", ParticleEffect2.Cleric_skill2_heal_glow, 1.0f, 3f, true, true, false));
            CombatHelper.healFromSource(this.owner, healTarget, this.healValue, this);
        } else {
            EventBus.send(EffectFactory.createTargetConfig(healTarget, healTarget.getHitLocationType(), ParticleEffect2.Cleric_skill2_attacking_glow, 1.0f, 3f, true, true, false));
            EventBus.send(EffectFactory.createTargetConfig(this.owner, "WeaponTip", ParticleEffect2.Cleric_skill2_attacking_glow, 1.0f, 3f, true, true, false));
            CombatHelper.doDamage(this.owner, this.getDamageSource(), healTarget);
        }
    }
}
