package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;

/** Receives end, loop and keyframe events from an {@link AnimationPlayer}.
 *
 */
public interface AnimationEventListener {

	/**
	 * Called when a non-looping animation finishes.
	 */
	public void onEnd(AnimationDesc animation);

	public void onLoop(AnimationDesc animation);

	/**
	 * Called with a keyframe's name and data when playback passes its time.
	 */
	public void onEvent(String eventName, String eventData);

}
