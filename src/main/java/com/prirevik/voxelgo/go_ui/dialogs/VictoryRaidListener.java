/*
 * Click handler for the raid-again button on VictoryPopup, following the same steps as
 * RaidButtonListener. Tickets are checked first, then torches, each against the costs DungeonStats
 * works out for the dungeon's config. Only when both are enough is the victory popup hidden and
 * another floor raid requested.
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

final class VictoryRaidListener extends VisibleClickListener {
	private VictoryPopup owner;
	private DungeonState dungeon;

	VictoryRaidListener(VictoryPopup victoryPopup, DungeonState dungeonState) {
		this.owner = victoryPopup;
		this.dungeon = dungeonState;
	}

	@Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
	public final void onClick(InputEvent inputEvent) {
		// The torch check is nested inside this one, so a player short of both resources sees only
		// the ticket error.
		if (SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS) >= DungeonStats.getRaidFloorTicketCost(this.dungeon.getConfig(), SupportUtils.game.getGuild(), SupportUtils.game.getUser())) {
			if (SupportUtils.game.getUser().getResource(ResourceType.TORCHES) >= DungeonStats.getRaidFloorTorchCost(this.dungeon.getConfig())) {
				// The popup is hidden before the raid request is sent.
				this.owner.hide();
				ServerRequests.raidDungeonFloor(this.dungeon);
			} else {
				SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_TORCHES);
			}
		} else {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_RAID_TICKETS);
		}
	}
}
