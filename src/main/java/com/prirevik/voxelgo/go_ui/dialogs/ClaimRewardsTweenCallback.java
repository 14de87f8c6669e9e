/*
 * Tween callback that calls the owning window's claimRewards when its event fires; it is the
 * animated counterpart of ClaimRewardsClickListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ClaimRewardsTweenCallback implements aurelienribon.tweenengine.TweenCallback {
    private DungeonChestWindow owner;

    ClaimRewardsTweenCallback(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int level, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.claimRewards();
    }
}
