/*
 * On cast, heals the owner by missing HP times stat X plus stacks × stackBonus, then gives every
 * other unit on its side W Avenger buffs. Each buff carries attack damage of stat Z, plus the
 * chained stat X when a chained skill exists. stacks rises once per chained cast, up to the
 * chained stat Z, and onLinked copies it from a linked instance. All of this happens in
 * checkCastConditions; applyEffect does nothing.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * The Grizz skill 1
 * 
 * Heals The Grizz based on missing HP and gives Avenger buffs to the selected units.
 */
public class TheGrizzSkill1 extends CastingSkill {

    private SkillBuilder attackBonus;
    /**
     * Count of chained casts, capped at the chained stat Z.
     */
    private int stacks = 0;
    /**
     * Heal fraction added per stack. It is set from the chained stat Y and keeps its last value if
     * the chain is later removed.
     */
    private float stackBonus = 0.0f;

    /**
     * Recorded as the attacker of every Avenger buff.
     */
    private SkillBuilder avengerStat;

    @Override
    protected final void onInit() {
        super.onInit();
        this.attackBonus = SkillBuilder.create(this, DamageType.PRIMARY);
        this.avengerStat = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (this.chainedSkill != null) {
            this.stackBonus = SkillStats.getStatY(this.chainedSkill);
        }
    }

    @Override
    protected final boolean checkCastConditions() {
        if (!super.checkCastConditions()) {
            return false;
        }
        // Attack damage that each Avenger buff adds.
        float avengerStacks = SkillStats.getStatZ(this);

        if (this.chainedSkill != null) {
            if (this.stacks < SkillStats.getStatZ(this.chainedSkill)) {
                this.stacks++;
            }
            avengerStacks += SkillStats.getStatX(this.chainedSkill);
        }
        // Missing HP times the heal fraction. For example, max 1000, health 600, X 0.1, 2 stacks
        // and stackBonus 0.05 give 400 × 0.2 = 80.
        this.attackBonus.setDamage((this.owner.getMaxHP() - this.owner.getHealth()) * (SkillStats.getStatX(this) + this.stacks * this.stackBonus));

        CombatHelper.healFromSource(this.owner, this.owner, this.attackBonus, this);

        // The pooled array holds own-side units other than the owner, and GdxPools takes it back
        // after the loop.
        Array<BattleUnit> array = TargetSelector.findOwnSide(this.owner, TargetPredicates.notSelf);

        for (int i = 0; i < array.size; i++) {
            BattleUnit unit = array.get(i);
            // Each ally receives W separate buffs. For example, W of 2 with 3 allies adds 6 buffs.
            for (int j = 0; j < SkillStats.getStatW(this); j++) {
                // Ticks every 1000 ms for the skill's effect duration.
                unit.addBuff(new TheGrizzSkill1$TheGrizzAvengerBuff(this).withSource(this.avengerStat).withAttackDamage(avengerStacks).setIntervalMillis(1000).setDuration(getEffectDuration()), this.owner);
            }
        }
        GdxPools.freeArray(array);
        return true;
    }

    @Override
    public final void onLinked(final SkillInstance other) {
        super.onLinked(other);
        if (other instanceof TheGrizzSkill1) {
            // Copies the stack count from another instance of this skill, so it survives the link.
            this.stacks = ((TheGrizzSkill1) other).stacks;
        }
    }

    @Override
    protected final void applyEffect(final String key) {
    }

    @Override
    protected final String getAnimationName() {
        // Three clip names, comma-separated.
        return "skill1_start,skill1_loop,skill1_end";
    }
}
