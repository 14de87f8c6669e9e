package com.prirevik.voxelgo.render;

import tween.core.IntCallback;

/**
 * Runs after a random delay of up to 1 s so that chests start rocking at different times.
 */
final class ChestShakeCallback implements IntCallback {

	private LootChestRenderable chest;

	ChestShakeCallback(LootChestRenderable chest) {
		this.chest = chest;
	}

	@Override
	public final void onEvent(int userData) {
		GameApp.SupportUtils.game.getAudio().playSound("loot_chest_shake_1");
		chest.animator.playLoop("rocking", true);
	}
}
