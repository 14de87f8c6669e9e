/*
 * Acts as both the game callback and the item-grant callback for the reset dialog. Confirming uses
 * one reset item through the server, and any result clears the notifier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ItemGrantCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

class ResetConfirmCallback implements GameCallback, ItemGrantCallback {

	private ResetClickListener owner;

	ResetConfirmCallback(ResetClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm() {
	    // Passes itself as the callback, so the server's reply comes back through onResult.
	    ServerRequests.useItem(LootItemKind.CHALLENGE_RESET, this);
	}
	
	@Override
	public void onResult(boolean success, Object data) {
	    // Runs the same way on success and on failure; the data argument is not read.
	    SupportUtils.game.getScreenManager().getNotifier().clear();
	}
	
	
	@Override
	public final CharSequence getMessage() {
	    return UiResources.resetConfirmMessage.format(UiResources.resetItemName);
	}
	
	@Override
	public final Map<LootItemKind, Integer> getItems() {
        // Builds a new map on each call, with one entry charging a single reset item.
        Map<LootItemKind, Integer> costMap = new HashMap<>();
        costMap.put(LootItemKind.CHALLENGE_RESET, Integer.valueOf(1));
        return costMap;
    }
	
}
