/*
 * Timed debuff whose only role is the IBrokenDefensesDebuff marker. A transfer does nothing extra.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;

public class BrokenDefensesDebuff extends SimpleDurationBuff implements IBrokenDefensesDebuff, IDebuff {

    @Override
    public final void onTransfer(BuffTarget owner) {
        // Nothing to do here
    }
}
