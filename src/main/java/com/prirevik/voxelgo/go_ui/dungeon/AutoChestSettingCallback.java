/*
 * Handles the server reply to an auto-complete-chests flag change: whatever success or result say,
 * it shows the toggle's check image only if the player now holds that flag.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.AccountFlag;

final class AutoChestSettingCallback implements GameCallback {
	private AutoChestToggleListener	listener;
	
	AutoChestSettingCallback(AutoChestToggleListener autoChestToggleListener) {
		this.listener = autoChestToggleListener;
	}
	
	@Override
	public void onResult(boolean success, Object result) {
		this.listener.image.setVisible(this.listener.screen.player.hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS));
	}
	
}
