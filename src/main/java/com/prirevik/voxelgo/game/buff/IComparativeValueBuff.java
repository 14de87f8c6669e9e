package com.prirevik.voxelgo.game.buff;

/**
 * Buffs of the same type (or a particular class) that share the same instance variable are compared through this
 */
public interface IComparativeValueBuff extends LabeledBuff {
    /**
     * Buffs are compared only against others that return the same type.
     */
    public Class<? extends IComparativeValueBuff> getComparativeValueType();
    public float getComparativeValue();
}
