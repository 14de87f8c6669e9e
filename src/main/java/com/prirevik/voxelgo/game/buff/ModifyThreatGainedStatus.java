package com.prirevik.voxelgo.game.buff;

public class ModifyThreatGainedStatus extends SimpleDurationBuff implements IModifyThreat {

    private float threatMultiplier;
    
    public final ModifyThreatGainedStatus setThreatMultiplier(float threatMultiplier) {
        this.threatMultiplier = threatMultiplier;
        return this;
    }

    @Override
    public final float modifyThreat(float soFar, float original, boolean wasThreatGained) {
        // Only the excess above the base amount is scaled, so a multiplier of 0.5 turns 10 base
        // and 20 so far into 15; reductions pass through untouched.
        if (soFar > original) { // if the amount is greater than the base amount,
            soFar = original + threatMultiplier * (soFar - original); // apply the threat multiplier
        }
        return soFar;
    }

}
