/*
 * Untargetable status whose canTarget accepts only the shared ANY_TARGET_FILTER or the filter
 * instance given to the constructor, compared by identity.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation2.TargetFilter;

public class UntargetableBuff extends SimpleDurationBuff implements IUntargetable {
    public static final AlwaysTargetFilter ANY_TARGET_FILTER = new AlwaysTargetFilter();
    
    private AlwaysTargetFilter targetFilter = null;
    
    public UntargetableBuff() {
    }
    
    public UntargetableBuff(AlwaysTargetFilter targetFilter) {
        this.targetFilter = targetFilter;
    }

    @Override
    public final boolean canTarget(TargetFilter targetFilter) {
        // With the no-argument constructor the stored filter is null, so only ANY_TARGET_FILTER or
        // a null argument matches.
        return targetFilter == ANY_TARGET_FILTER || targetFilter == this.targetFilter;
    }
}
