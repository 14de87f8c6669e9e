/*
 * Server callback for the trap object request. It walks back through TrapResultClickListener,
 * TrapSettleRunnable and DungeonTrapClickListener to the chest window, then reports rewardType,
 * success and result to its resultListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class TrapResultCallback implements GameCallback {
    private TrapResultClickListener owner;

    TrapResultCallback(TrapResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        this.owner.owner.owner.owner.resultListener.onBattleFinished(this.owner.owner.owner.owner.rewardType, success, result);
    }
}
