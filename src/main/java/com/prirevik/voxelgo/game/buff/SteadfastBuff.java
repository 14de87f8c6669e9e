/*
 * Duration buff that marks a unit as steadfast; CharmEffectTask skips the hit animation for such
 * units.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;

public class SteadfastBuff extends SimpleDurationBuff implements IBuff, ISteadfast, ITransferrable {
    @Override
    public final void onTransfer(BuffTarget newTarget) {
        
    }
}
