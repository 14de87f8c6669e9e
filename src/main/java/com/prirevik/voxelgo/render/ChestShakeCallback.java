/*
 * This tween callback starts a chest's idle shake. It plays the shake sound once, then loops
 * "rocking" on the chest's animator, whose listener repeats the sound on each loop.
 */
package com.prirevik.voxelgo.render;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import app.SupportUtils;

final class ChestShakeCallback implements TweenCallback {

	private LootChestRenderable chest;

	ChestShakeCallback(LootChestRenderable chest) {
		this.chest = chest;
	}

	@Override
	public final void onEvent(int userData, BaseTween<?> source) {
		SupportUtils.game.getSoundManager().play("loot_chest_shake_1");
		chest.animator.playLoop("rocking", true);
	}
}
