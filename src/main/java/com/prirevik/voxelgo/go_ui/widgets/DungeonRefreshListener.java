/*
 * Handles taps on a dungeon card's refresh button. While the tutorial action is active, the tap is
 * refused. Otherwise the tap opens the dungeon info dialog when a refresh is possible, or explains
 * why it is not. The dialog's close callback leads to the card's onRefresh through
 * DungeonRefreshConfirmListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonInfoDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

final class DungeonRefreshListener extends VisibleClickListener {
	final DungeonCard card;

	DungeonRefreshListener(final DungeonCard card) {
		this.card = card;
	}

	@Override
	public void onClick(@SuppressWarnings("unused") InputEvent event) {
		// Refreshing is refused while this tutorial action is active.
		if (TutorialManager.isActive(ActionType.W)) {
			SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialLockedMessage);
			return;
		}
		// Both conditions are needed: resets must remain and this mode's depth must be above zero.
		if (card.hasRefreshes() && card.hasEntries()) {
			new DungeonInfoDialog(card.statusByType.get(card.dungeonType)).setCloseCallback(new DungeonRefreshConfirmListener(this)).show();
		} else {
			// When both conditions fail, the no-resets message takes precedence over the
			// cannot-refresh warning.
			if (!card.hasRefreshes()) {
				SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.noResetsMessage.format(DisplayStringUtil.gameModeName(card.dungeonType)), false);
			} else {
				SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.cannotRefreshWarning.format(DisplayStringUtil.gameModeName(card.dungeonType)), false);
			}
		}
	}
}
