/*
 * Server callback that passes success and result to the chest window's
 * resultListener.onBattleFinished, along with the window's rewardType as it stands when the answer
 * arrives.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class ResultCallbackAdapter implements GameCallback {
    private DungeonChestWindow owner;

    ResultCallbackAdapter(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        this.owner.resultListener.onBattleFinished(this.owner.rewardType, success, result);
    }
}
