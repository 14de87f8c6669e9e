/*
 * Handles taps on the reset-item button. It shows an error if the player has no reset items, or
 * another error if this panel's mode has nothing to reset. Otherwise it opens a confirm dialog
 * wired to ResetConfirmCallback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

import java.util.EnumSet;

final class ResetClickListener extends VisibleClickListener {
	
	private ItemDetailPanel owner;
	
	ResetClickListener(ItemDetailPanel parent) {
		this.owner = parent;
		
	}

	@Override
	public final void onClick(InputEvent event) {
		// The item count is checked first, so a player with no reset items gets that error even
		// when there is also nothing to reset.
		if (SupportUtils.game.getUser().getItemCount(LootItemKind.CHALLENGE_RESET) <= 0) {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.DONT_HAVE_ITEM);
		} else if (!ItemUsage.hasResettableChallenges(SupportUtils.game.getUser(), 
                        EnumSet.<BattleMode>of(this.owner.item))) {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOTHING_TO_RESET);
		} else {
			new ResetConfirmDialog(
			        this, 
			        UiResources.resetConfirmTitle.format(UiResources.resetItemName), 
			        new ResetConfirmCallback(this)).show();
		}
		
	}
}
