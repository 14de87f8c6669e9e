/*
 * Supplies the confirmation dialog's content for spending reset items on a mega raid. It provides
 * a title with the count and item name, the items to list, the number of extra raids, and the
 * confirm action, which calls MegaRaidDialog.raid with the stored settings.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class RaidLevelOption implements RewardSummarySource {

	private MegaRaidDialog dialog;
	private int raidCount;
	private LootItemKind resetItem;
	private Set<BattleMode> raidModes;
	private EventBonusManager eventManager;

	RaidLevelOption(MegaRaidDialog dialog2, int i, LootItemKind lootItemKind, Set<BattleMode> set, EventBonusManager eventBonusManager) {
		this.dialog = dialog2;
		this.raidCount = i;
		this.resetItem = lootItemKind;
		this.raidModes = set;
		this.eventManager = eventBonusManager;
	}

	@Override
	public final CharSequence getTitle() {
		return UiResources.megaRaidConfirmTitle.format(Integer.valueOf(this.raidCount), DisplayStringUtil.itemNamePlain(this.resetItem));
	}

	@Override
	public final Map<LootItemKind, Integer> getRewards() {
		Map<LootItemKind, Integer> itemRewards = new HashMap<>();
		itemRewards.put(this.resetItem, Integer.valueOf(this.raidCount));
		return itemRewards;
	}

	@Override
	public final void onConfirm() {
		// onConfirm declares no checked exception, so a ClientErrorException from raid is shown as
		// a notification here.
		try {
			this.dialog.raid(this.raidCount, this.raidModes, this.eventManager, this.resetItem);
		} catch (ClientErrorException e) {
			SupportUtils.game.getScreenManager().getNotifier().showError(e);
		}
	}

	@Override
	public final WidgetGroup getContent() {
		// extra raids gained by using the selected number of reset items
		int totalRaids = 0;
		// For example, if the modes show 3 and 2 raids with no items and 8 and 5 with the chosen
		// count, the total is 13 - 5 = 8.
		for (Integer count : GameModes.getAvailableCounts(SupportUtils.game.getUser(), this.raidModes, this.raidCount, this.eventManager).values()) {
			totalRaids += count.intValue();
		}
		// Subtracting the zero-item counts leaves only the raids the items add, not the raids
		// already open.
		for (Integer count : GameModes.getAvailableCounts(SupportUtils.game.getUser(), this.raidModes, 0, this.eventManager).values()) {
			totalRaids -= count.intValue();
		}
		Table contents = new Table();
		contents.add(WidgetFactory.contentLabelAligned(UiResources.megaRaidConfirmTotal.format(Integer.valueOf(totalRaids)), 14, 1)).width(UiIconPaths.scaleDp(100.0f));
		return contents;
	}
}
