/*
 * No-op implementation of AnimationEventListener, so a subclass overrides only the end, loop or
 * keyframe callbacks it needs.
 */
package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;

public class AnimationEventAdapter implements AnimationEventListener {

	@Override
	public void onEnd(AnimationDesc animation) {
	}

	@Override
	public void onLoop(AnimationDesc animation) {
	}

	@Override
	public void onEvent(String eventName, String eventData) {
	}

}
