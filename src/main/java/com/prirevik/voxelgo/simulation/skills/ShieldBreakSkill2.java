/*
 * A casting skill whose targets are in-bounds units carrying a shield buff that is not in use.
 * Each target that passes rollHitChance loses its duration shields and all shield buffs and shows
 * two swirl effects. Damage is dealt only when a chained skill exists. The unit then takes
 * secondary damage, and its teammates within the chained skill's min range take tertiary damage.
 * Both damage builders are built in refreshChained from the chained skill's stats.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

public class ShieldBreakSkill2 extends CastingSkill {
    /**
     * Null until refreshChained sees a chained skill; only read under the same null check.
     */
    private SkillBuilder skillStats;
    private SkillBuilder secondaryStats;

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.finish(true);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.addFilter(BuffTargetFilter.hasBuff(IShieldBuff.class).setInUse(false));
        this.primaryProfile.setPicker((TargetPicker)null);
        this.primaryProfile.setAggressive(false);
    }

    @Override
    public final void refreshChained() {
        // The builders are rebuilt on every refresh, but only when a chained skill is set. A
        // refresh with none leaves the previous builders in place.
        super.refreshChained();
        if(this.chainedSkill != null) {
            this.skillStats = SkillBuilder.create(this.chainedSkill, DamageType.SECONDARY);
            this.secondaryStats = SkillBuilder.create(this.chainedSkill, DamageType.TERTIARY);
        }

    }

    @Override
    protected final void applyEffect(String event) {
        for(int i = 0; i < this.targets.size; ++i) {
            BattleUnit unit = this.targets.get(i);
            // A target that fails the roll keeps its shields and takes no damage.
            if(this.rollHitChance(unit)) {
                // Duration shields are removed through CombatHelper first, then every remaining
                // IShieldBuff is removed directly.
                CombatHelper.removeDurationBuffs(unit, SimpleShieldBuff.class);
                unit.removeBuffsOfType(IShieldBuff.class);
                EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.MotherNature_Skill2_Swirls_Enemy, -1.0F, 1.0F));
                EventBus.send(EffectFactory.createOffsetConfig(unit.getPosition(), ParticleEffect2.MotherNature_Skill2_Swirls_EnemyExplosion, -1.0F, 1.0F));
                if(this.chainedSkill != null) {
                    CombatHelper.doDamage(this.owner, this.skillStats, unit);
                    // The search is limited to units on the same team as the stripped unit. Its
                    // radius is the chained skill's min range, measured around that unit.
                    Array<BattleUnit> nearby = TargetSelector.findEnemiesInBounds(this.owner, TeamFilter.sameTeamAs(unit), RangeCondition.ofObject(unit, this.chainedSkill.getMinRange()));
                    CombatHelper.doDamage(this.owner, this.secondaryStats, nearby);
                }
            }
        }

    }
}
