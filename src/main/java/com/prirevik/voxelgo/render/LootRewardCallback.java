/*
 * Last step of the chest's reveal timeline. It removes the reward icon, clears the chest's active
 * flag so the chest reports itself not visible, and flashes the panel's loot icon.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class LootRewardCallback implements TweenCallback {

	private LootChestRenderable chest;
	private com.prirevik.voxelgo.go_ui.widgets.LootDropSlot rewardActor;
	private RewardDrop reward;

	LootRewardCallback(LootChestRenderable chest,
			com.prirevik.voxelgo.go_ui.widgets.LootDropSlot rewardActor, RewardDrop reward) {
		this.chest = chest;
		this.rewardActor = rewardActor;
		this.reward = reward;

	}

	@Override
	public final void onEvent(int userData, BaseTween<?> source) {
		rewardActor.remove();
		chest.active = false;
		// A DEFAULT item flashes with a count of 1; any other kind flashes with the reward's
		// quantity.
		if (reward.itemType == LootItemKind.DEFAULT)
			chest.rewardStage.flashLootIcon(1, 0.25f);
		else
			chest.rewardStage.flashLootIcon(reward.quantity, 0.25f);
	}
}
