package com.prirevik.voxelgo.game.buff;

/**
 * This should only be used for very multiplicative and explainable threat amounts.
 */
public interface IModifyThreat extends LabeledBuff {
    /**
     * soFar is the new threat as left by the modifiers before this one, original the owner's
     * threat before the change; the up flag tells whether threat is being raised.
     */
    public float modifyThreat(float soFar, float original, boolean up);
}
