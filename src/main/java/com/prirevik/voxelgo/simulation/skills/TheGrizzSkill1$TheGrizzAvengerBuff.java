/*
 * Heal-over-time buff that also carries flat stat additions, exposed through getAdditiveStats. Any
 * instance of this class matches as the same buff, with the stack rule STACK, so several copies
 * can coexist. The with* methods return this, so one expression can build and configure a buff.
 * copyTo extends the parent copy so that the stat map reaches the copy as well.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * The Grizz Skill 1 buff that applies a heal over time.
 */
public class TheGrizzSkill1$TheGrizzAvengerBuff extends SimpleHealOverTime implements IStatAdditionBuff {
    /**
     * Back-reference to the creating skill, set by the constructor.
     */
    private TheGrizzSkill1 skill;

    public TheGrizzSkill1$TheGrizzAvengerBuff(TheGrizzSkill1 skill) {
        this.skill = skill;
    }

    @Override
    protected final boolean isSameBuff(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        return labeledBuff instanceof TheGrizzSkill1$TheGrizzAvengerBuff;
    }

    @Override
    protected final int getStackRule(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        return BuffResult2.STACK;
    }

    @Override
    protected final int getStackAction(final LabeledBuff labeledBuff, final GameEntity gameEntity) {
        return BuffKind.BENEFICIAL;
    }

    public final TheGrizzSkill1$TheGrizzAvengerBuff withSource(SkillBuilder source) {
        // The given builder becomes the attacker recorded for the heal-over-time.
        super.setAttacker(source);
        return this;
    }

    /**
     * A fresh map per buff instance, so bonuses are never shared between buffs.
     */
    private ObjectFloatMap<ItemStat> statBonuses = new ObjectFloatMap<>();

    @Override
    public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        return statBonuses;
    }

    public final TheGrizzSkill1$TheGrizzAvengerBuff withAttackDamage(float amount) {
        // put overwrites, so calling this twice keeps only the last amount.
        this.statBonuses.put(ItemStat.ATTACK_DAMAGE, amount);
        return this;
    }

    @Override
    public final void copyTo(final LabeledBuff labeledBuff) {
        // putAll merges into the target's map: matching keys take this buff's values and other
        // keys stay. The target must be an instance of this class, or the cast throws
        // ClassCastException.
        super.copyTo(labeledBuff);
        ((TheGrizzSkill1$TheGrizzAvengerBuff) labeledBuff).statBonuses.putAll(this.statBonuses);
    }
}
