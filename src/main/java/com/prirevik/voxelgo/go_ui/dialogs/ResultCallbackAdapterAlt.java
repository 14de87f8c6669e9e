/*
 * Server callback that reports to the window's resultListener.onBattleFinished, pairing the
 * answer's success and result with the rewardType read at callback time.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class ResultCallbackAdapterAlt implements GameCallback {
    private DungeonChestWindow owner;

    ResultCallbackAdapterAlt(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        this.owner.resultListener.onBattleFinished(this.owner.rewardType, success, result);
    }
}
