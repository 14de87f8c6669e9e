/*
 * Tween callback that, when it fires, fills the screen's three reward slots with actors built from
 * the stored reward list, one per RewardTier.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.List;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.network.messages.RewardTier;

final class RewardSlotsUpdater implements TweenCallback {

    private AlchemyScreen screen;
    private List rewards;

    RewardSlotsUpdater(AlchemyScreen flask, List rewards) {
        this.screen = flask;
        this.rewards = rewards;
    }

    @Override
    public final void onEvent(int value, BaseTween<?> source) {
        // Each slot gets a newly created actor that replaces what it held; the tween event type
        // and source are ignored.
        this.screen.slot1.setActor(this.screen.createRewardActor(this.rewards, RewardTier.REWARD_1));
        this.screen.slot2.setActor(this.screen.createRewardActor(this.rewards, RewardTier.REWARD_2));
        this.screen.slot3.setActor(this.screen.createRewardActor(this.rewards, RewardTier.REWARD_3));
    }
}
