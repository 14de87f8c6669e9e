/*
 * Handles taps on the detail panel's status button. It checks four cases in order: if a reset can
 * be bought, it opens a diamond cost dialog; if the mode is available, it opens the challenge
 * screen; if the stored time is still in the future, it shows a not-yet-available error; otherwise
 * it shows an already-available notice.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CostOptionPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.ChallengesModeScreen;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

final class ItemTapListener extends VisibleClickListener {
	private ItemDetailPanel owner;
	/**
	 * Holds the cooldown end that ItemDetailPanel.show captured, and onClick compares it against
	 * server time.
	 */
	private long cost;
	final BattleMode item;
	ItemTapListener(ItemDetailPanel parent, BattleMode item, long cost) {
		this.owner = parent;
		this.item = item;
		this.cost = cost;
	}
	@Override
	public final void onClick(InputEvent event) {
	    // canRedeem is checked first, so a mode that is open but out of plays offers a reset
	    // purchase rather than opening the screen.
	    if (this.owner.canRedeem(this.item)) {
	        String title = UiResources.purchaseTitle.toString();
	        CharSequence costText = UiResources.purchaseMessage;
	        // This local cost is the diamond price that getResetCost returns for the current reset
	        // count. It shadows the field holding the cooldown end.
	        int costCount = GameModes.getResetCount(SupportUtils.game.getUser(), this.item);
	        int cost = GameModes.getResetCost(this.item, costCount);
	        ResourceType costType = ResourceType.DIAMONDS;
	        
	        new CostOptionPanel(new ItemTapCallback(this), costText, cost, costType, title).show();
	    } else if (UiIconPaths.isChallengeAvailable(this.item, this.owner.ownership)) {
	        SupportUtils.game.getScreenManager().showScreen(new ChallengesModeScreen(this.item, this.owner.ownership));
	    } else if (this.cost > TimeUtil.serverNow()) {
	        SupportUtils.game.getScreenManager().getNotifier().showError(UiResources.notYetAvailableError);
	    } else {
	        SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.alreadyAvailableNotice);
	    }
	}
}
