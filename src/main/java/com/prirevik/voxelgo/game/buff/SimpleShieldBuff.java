/*
 * A timed shield that absorbs incoming damage up to its current strength and expires once
 * depleted. Its strength can be limited to one damage type through shieldOwner, and
 * getShieldMultiplier reports how much of the full strength is left. On a merge, the base class's
 * duration merge runs first, and this shield's stack mode then adds or maxes the strengths.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.DamageTypeData;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleShieldBuff extends SimpleDurationBuff implements IBuff, ICopyToSpawnBuff, IShieldBuff, ISourceAwareBuff {

    /**
     * Skill that has Shield
     */
    protected SkillInstance shieldSource;
    /**
     * Whether the Shield has been broken
     */
    protected boolean shieldBroken;
    /**
     * Entity given to onSourceSet and returned by getSource.
     */
    private GameEntity shieldTarget;
    /**
     * Strength and max strength of the shield
     */
    private float shieldAmount;
    private float shieldMax;
    private DamageTypeData shieldOwner;
    private float shieldMultiplier;
    /**
     * How the Shield can stack
     */
    private int stackMode;

    /**
     * stackRule becomes stackMode: 1 adds strengths on a merge, 2 keeps the larger, and any other
     * value leaves them as they are.
     */
    public SimpleShieldBuff(int stackRule) {
        this.stackMode = stackRule;
    }

    /**
     * Sets the Shield's strength and max strength
     */
    public final SimpleShieldBuff setShieldAmount(float amount) {
        this.shieldAmount = amount;
        this.shieldMax = amount;
        return this;
    }

    /**
     * Adds a specific amount of shielding
     */
    protected final void addShield(float amount) {
        this.shieldMax += amount;
        this.shieldAmount += amount;
    }

    @Override
    public final float getShieldStrength(AttackContext attack) {
        boolean applies = true;
        if (this.shieldOwner != null && attack != null) {
            // With no type limit or no attack, the full strength applies; otherwise only matching
            // damage types see the shield.
            applies = this.shieldOwner.damagedBy == null || attack.getDamageType() == this.shieldOwner.damagedBy;
        }
        return applies ? this.shieldAmount : 0.0F;
    }

    public final float getShieldAmount2() {
        return this.shieldAmount;
    }

    @Override
    public float absorb(float damage, AttackContext attack, GameEntity target) {
        if (damage <= 0.0F) {
            return 0.0F;
        }
        float strength = this.getShieldStrength(attack);
        if (strength == 2.14748365E9F) {
            return -1.0F;
        }
        // A zero strength, from a type mismatch or an empty shield, lets all the damage through.
        if (strength == 0.0F) {
            return damage;
        }
        float leftover;

        // E.g. a shield of 30 against 50 damage leaves 20 over and an empty shield, which breaks
        // and expires; a shield of 80 against 50 keeps 30 and returns 0.
        if (this.shieldAmount < damage) {
            leftover = damage - this.shieldAmount;
            damage = this.shieldAmount;
        } else {
            leftover = 0.0F;
        }

        this.reduceShield(damage);
        if (this.shieldAmount <= 0.0F) {
            this.breakShield();
            this.expire();
        }
        return leftover;
    }

    public void breakShield() {
        this.shieldBroken = true;
    }

    protected void reduceShield(float amount) {
        this.shieldAmount -= amount;
    }

    @Override
    public final float getShieldAmount() {
        return this.shieldAmount;
    }

    @Override
    public final float getShieldMultiplier() {
        // E.g. 30 left of 80 gives 0.375; a max of 0 gives NaN or infinity.
        return this.shieldAmount / this.shieldMax;
    }

    /**
     * Also merges the shield amounts according to the stack mode.
     */
    @Override
    protected final boolean combineWith(GameEntity owner, SimpleDurationBuff other, int stackAction) {
        // Returns true when either the time or the strengths were merged. The stack mode used is
        // this shield's, not the incoming one's.
        boolean combined = super.combineWith(owner, other, stackAction);
        if (other instanceof SimpleShieldBuff) {
            SimpleShieldBuff otherShield = (SimpleShieldBuff) other;
            switch (this.stackMode) {
                case 1: // ADD
                    // E.g. 30 of 80 plus 50 of 50 gives 80 of 130.
                    this.shieldAmount += otherShield.shieldAmount;
                    this.shieldMax += otherShield.shieldMax;
                    combined = true;
                    break;
                case 2: // MAX
                    // The current and max values are maxed separately: 30 of 80 with 50 of 50
                    // gives 50 of 80.
                    this.shieldAmount = Math.max(this.shieldAmount, otherShield.shieldAmount);
                    this.shieldMax = Math.max(this.shieldMax, otherShield.shieldMax);
                    combined = true;
            }
        }
        return combined;
    }

    /**
     * Copies the shield state onto another buff.
     */
    @Override
    public void copyTo(LabeledBuff buff) {
        super.copyTo(buff);
        SimpleShieldBuff shield = (SimpleShieldBuff) buff;
        // shieldBroken, stackMode and the source entity are not copied.
        shield.shieldAmount = this.shieldAmount;
        shield.shieldMax = this.shieldMax;
        shield.shieldOwner = this.shieldOwner;
        shield.shieldMultiplier = this.shieldMultiplier;
        shield.shieldSource = this.shieldSource;
    }

    @Override
    public final float getShieldDuration() {
        // Returns the full shield strength, not a time.
        return this.shieldMax;
    }

    @Override
    public final void onSourceSet(GameEntity source) {
        this.shieldTarget = source;
    }

    @Override
    public final GameEntity getSource() {
        return this.shieldTarget;
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }
}
