/*
 * Dialog shown after a successful raid. It lists the collected rewards as icons in a sunken panel,
 * with a star-burst particle effect behind the window, and offers a close button and a raid-again
 * button. Raid again goes through VictoryRaidListener, which checks tickets and torches again;
 * close only hides the popup. The createHeaderImage override replaces the header image with a
 * victory version.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RaidDungeonResult;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;
import java.util.Iterator;

public final class VictoryPopup extends BaseDialog {
	public VictoryPopup(DungeonState dungeonState, RaidDungeonResult raidDungeonResult) {
		super(UiResources.raidVictoryTitle);
		ParticleEffectContainer particleEffectContainer = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
		Table table = new Table();
		table.setFillParent(true);
		table.add(particleEffectContainer).expand().top();
		// Inserting at index 0 puts the effect under every other layer of the window, so it draws
		// behind the dialog content; the fill-parent table holds it at the top.
		this.windowStack.addActorAt(0, table);
		Table table2 = new Table();
		Stack stack = WidgetFactory.sunkenPanel(this.skin);
		Table table3 = new Table();
		Iterator<RewardDrop> it = raidDungeonResult.floorLog.collectedItems.iterator();
		while (it.hasNext()) {
			RewardDrop next = it.next();
			// A drop with zero or negative quantity gets no icon.
			if (next.quantity > 0) {
				ItemIcon2 rewardIcon = new ItemIcon2(this.skin, next);
				rewardIcon.enableTooltip(true);
				table3.add(rewardIcon).size(UiIconPaths.scaleDp(50.0f)).space(UiIconPaths.scaleDp(5.0f));
				// The table holds only the icons that were added, so a row break follows every
				// fifth shown reward: seven rewards give a row of five and a row of two.
				if (table3.getChildren().size % 5 == 0) {
					table3.row();
				}
			}
		}
		table2.add(WidgetFactory.contentLabel(UiResources.raidRewardsText)).padTop(UiIconPaths.scaleDp(5.0f)).expandX().center();
		table2.row();
		table2.add(table3).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f)).expandX().fillX().center();
		stack.add(table2);
		this.topTable.add(stack).expandX().fillX().pad(UiIconPaths.scaleDp(5.0f)).center();
		Button buttonSquareButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.closeButtonText, StandardButtonStyle.GREEN);
		buttonSquareButton.addListener(new CloseVictoryListener(this));
		// The raid-again button shows the same pair of costs as RaidDungeonPopup's raid button,
		// computed when this popup is built.
		Button raidButton = WidgetFactory.twoResourceCostButton(this.skin, UiResources.raidAgainText, ResourceType.RAID_TICKETS, DungeonStats.getRaidFloorTicketCost(dungeonState.getConfig(), SupportUtils.game.getGuild(), SupportUtils.game.getUser()), ResourceType.TORCHES, DungeonStats.getRaidFloorTorchCost(dungeonState.getConfig()), StandardButtonStyle.GREEN);
		raidButton.addListener(new VictoryRaidListener(this, dungeonState));
		Table table4 = new Table();
		// Both buttons get the same fixed 100 dp width and 10 dp spacing, so they sit side by side
		// at equal size.
		table4.add(buttonSquareButton).width(UiIconPaths.scaleDp(100.0f)).space(UiIconPaths.scaleDp(10.0f));
		table4.add(raidButton).width(UiIconPaths.scaleDp(100.0f)).space(UiIconPaths.scaleDp(10.0f));
		this.topTable.row();
		this.topTable.add(table4).padTop(UiIconPaths.scaleDp(10.0f)).expandX().center();
		this.topTable.row();
	}

	@Override // com.prirevik.voxelgo.go_ui.dialogs.PopupDialog
	protected final Image createHeaderImage(AtlasSkin atlasSkin) {
		return new Image(atlasSkin.getDrawable("base/retheme/main_header_victory"));
	}
}
