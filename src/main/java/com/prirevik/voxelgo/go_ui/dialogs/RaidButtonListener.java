/*
 * Click handler for the raid button in RaidDungeonPopup. It checks raid tickets, then torches,
 * against the costs DungeonStats works out for the dungeon's config. Only when both are enough
 * does it hide the popup and send the raid request; otherwise it shows the error for the first
 * resource that falls short.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RaidButtonListener extends VisibleClickListener {
	private DungeonState dungeon;
	private RaidDungeonPopup motion;

	RaidButtonListener(RaidDungeonPopup raidDungeonPopup, DungeonState dungeonState) {
		this.motion = raidDungeonPopup;
		this.dungeon = dungeonState;
	}

	@Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
	public final void onClick(InputEvent inputEvent) {
		// The ticket cost also depends on the current guild and user, and it is computed again at
		// click time. The torch check is nested inside, so a player short of both sees only the
		// ticket error.
		if (SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS) >= DungeonStats.getRaidFloorTicketCost(this.dungeon.getConfig(), SupportUtils.game.getGuild(), SupportUtils.game.getUser())) {
			if (SupportUtils.game.getUser().getResource(ResourceType.TORCHES) >= DungeonStats.getRaidFloorTorchCost(this.dungeon.getConfig())) {
				// The popup is hidden before the raid request is sent.
				this.motion.hide();
				ServerRequests.raidDungeonFloor(this.dungeon);
			} else {
				SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_TORCHES);
			}
		} else {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_RAID_TICKETS);
		}
	}
}
