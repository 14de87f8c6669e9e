/*
 * Handles a click on the mega raid button, using the item count the listener was built with. With
 * zero items it raids at once; with more it opens a confirmation dialog whose option runs the
 * raid. A ClientErrorException shows an error and keeps the mega raid dialog open. Otherwise the
 * dialog hides, even while the confirmation is still open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Set;

final class RaidButtonListener2 extends VisibleClickListener {

	private MegaRaidDialog dialog;
	private int raidCount;
	private Set raidModes;
	private EventBonusManager eventManager;
	private LootItemKind resetItem;

	RaidButtonListener2(MegaRaidDialog dialog2, int i, Set set, EventBonusManager eventBonusManager, LootItemKind lootItemKind) {
		this.dialog = dialog2;
		this.raidCount = i;
		this.raidModes = set;
		this.eventManager = eventBonusManager;
		this.resetItem = lootItemKind;
	}

	@Override
	public final void onClick(InputEvent event) {
		try {
			if (this.raidCount == 0) {
				this.dialog.raid(this.raidCount, this.raidModes, this.eventManager, this.resetItem);
			} else {
				// The raid then runs only from the confirmation's onConfirm, so items are spent
				// only after the player agrees.
				new RewardSummaryDialog2(UiResources.megaRaidTitle, new RaidLevelOption(this.dialog, this.raidCount, this.resetItem, this.raidModes, this.eventManager)).show();
			}
		} catch (ClientErrorException e) {
			SupportUtils.game.getScreenManager().getNotifier().showError(e);
			return;
		}
		this.dialog.hide();
	}
}
