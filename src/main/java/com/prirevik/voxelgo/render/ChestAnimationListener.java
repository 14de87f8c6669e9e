/*
 * Plays the chest shake sound each time the "rocking" animation on the chest's animator completes
 * a loop. End events and custom events are ignored.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import app.SupportUtils;

final class ChestAnimationListener implements AnimationEventListener {

	private LootChestRenderable chest;

	ChestAnimationListener(LootChestRenderable chest) {
		this.chest = chest;
	}

	@Override
	public final void onEnd(AnimationDesc animation) {
	}

	@Override
	public final void onLoop(AnimationDesc animation) {

		// The match is on the animation id, so loops of any other animation make no sound.
		if (animation.animation.id.equals("rocking")) {
			SupportUtils.game.getSoundManager().play("loot_chest_shake_1");
		}

	}

	@Override
	public final void onEvent(String eventID, String domainID) {

	}

}
