/*
 * Click handler for the revive screen's revive button. It opens a dungeon choice dialog for the
 * dungeon's config when revives remain, and otherwise shows a notice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import app.SupportUtils;

final class ReviveButtonListener extends VisibleClickListener {
	private DungeonReviveScreen screen;
	ReviveButtonListener (DungeonReviveScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		// Zero or negative counts take the notice path, matching the grey style that wrapWithHelp
		// picks for the button.
		if (DungeonHelper.getRemainingRevives(screen.player, this.screen.dungeon) <= 0) {
			SupportUtils.game.getScreenManager().getNotifier()
					.showMessage(UiResources.notEnoughRevivesText, false);
		} else {
			new DungeonChoiceDialog(this.screen.dungeon.getConfig(), this.screen.dungeon).show();
		}
	}
}
