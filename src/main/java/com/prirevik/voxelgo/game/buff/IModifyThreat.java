package com.prirevik.voxelgo.game.buff;

/**
 * This should only be used for very multiplicative and explainable threat amounts.
 */
public interface IModifyThreat extends LabeledBuff {
    /**
     * The up flag tells whether threat is being raised.
     */
    public float modifyThreat(float amount, boolean up);
}
