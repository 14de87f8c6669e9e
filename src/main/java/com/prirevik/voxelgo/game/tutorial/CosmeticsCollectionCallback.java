/*
 * Close callback for the cosmetics tutorial's free-chest dialog: it keeps the tutorial, player and
 * progress given at creation, sets progress to 11, the final step, when the dialog closes, then
 * queues a top-screen refresh with zero delay.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.TutorialProgress;

final class CosmeticsCollectionCallback implements DialogCallback {
	private CosmeticsTutorial owner;
	private Player state;
	private TutorialProgress context;

	CosmeticsCollectionCallback(CosmeticsTutorial owner, Player state, TutorialProgress context) {
		this.owner = owner;
		this.state = state;
		this.context = context;
	}

	@Override
	public final void onComplete() {
		owner.setProgressIfChanged(state, context, 11);
		UiIconPaths
				.runAfterDelay(new CollectionRefreshTask(this), 0.0F);
	}
}
