/*
 * Click handler for the auto-complete-chests checkbox on the dungeon log screen: it asks the
 * server to set the flag to the opposite of the player's current value, and leaves updating the
 * check image to the callback it passes.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AutoChestToggleListener extends VisibleClickListener {
	final DungeonLogScreen	screen;
	final Image				image;
	
	AutoChestToggleListener(DungeonLogScreen dungeonLogScreen, Image checkForegroundImage) {
		this.screen = dungeonLogScreen;
		this.image = checkForegroundImage;
	}
	
	@Override
	public void onClick(InputEvent event) {
		ServerRequests.setFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS, !this.screen.player.hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS),
			new AutoChestSettingCallback(this));
	}
	
}
