/*
 * When the change fires, adds the dialog's icon tweens to the owner's animator, re-lays out the
 * owner, shows the display and queues two follow-up runnables.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

/**
 * Starts the item animations and schedules the follow-up steps
 */
final class DismissAnimationListener extends ChangeListener {

	/** The listener owning the animated widgets */
	final ShopItemClickListener dialog;
	
	DismissAnimationListener(ShopItemClickListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		Timeline seq = Timeline.createSequence();
		// repeatYoyo(-1, 0) sets no repeat limit, so the stack keeps swinging to and from a scaled
		// size of 55 with no pause between swings.
		Tween size = ((Tween)Tween.to(dialog.stack, 4, 0.08f).target(UiIconPaths.scaleDp(55))).repeatYoyo(-1, 0);
		dialog.owner.animator.add(size);
		seq.push(size);
		dialog.owner.invalidateHierarchy();
		dialog.display.show();
		Tween image = ((Tween)Tween.to(dialog.iconImage, 3, 0.5f).delay(0.25f)).target(0);
		dialog.owner.animator.add(image);
		// StarsExplodeRunnable is queued with delay 1 and ForwardRunnable with delay 2, so the
		// forward step always comes one unit after the stars.
		UiIconPaths.runAfterDelay(new StarsExplodeRunnable(this), 1);
		UiIconPaths.runAfterDelay(new ForwardRunnable(this), 2);
	}

}
