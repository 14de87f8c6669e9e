/*
 * Dialog that asks the player to raid a dungeon floor: an explanatory label above a green button
 * showing both the ticket cost and the torch cost for this dungeon. The button's listener checks
 * both costs again before it hides the dialog and requests the raid.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

public final class RaidDungeonPopup extends BaseDialog {
	public RaidDungeonPopup(DungeonState dungeonState) {
		super(UiResources.raidDungeonTitle);
		// The costs on the button are computed once, when the dialog is built, from the dungeon
		// config plus the current guild and user.
		Button raidButton = WidgetFactory.twoResourceCostButton(this.skin, UiResources.raidButtonText, ResourceType.RAID_TICKETS, DungeonStats.getRaidFloorTicketCost(dungeonState.getConfig(), SupportUtils.game.getGuild(), SupportUtils.game.getUser()), ResourceType.TORCHES, DungeonStats.getRaidFloorTorchCost(dungeonState.getConfig()), StandardButtonStyle.GREEN);
		raidButton.addListener(new RaidButtonListener(this, dungeonState));
		// The label's minimum width of 70% of the screen width sets a lower limit on the dialog's
		// width.
		this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.raidDungeonText, 12, 8)).expandX().fillX().minWidth(UiIconPaths.widthPercent(70.0f));
		this.topTable.row();
		this.topTable.add(raidButton).padTop(UiIconPaths.scaleDp(10.0f));
	}
}
