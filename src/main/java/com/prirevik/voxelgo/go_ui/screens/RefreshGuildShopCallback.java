/*
 * Handles a shop category pick: it closes the selection dialog and sends a refreshGuildShopBooth
 * debug command naming the chosen category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.ShopCategory;

import java.util.HashMap;
import java.util.Map;

final class RefreshGuildShopCallback implements SelectionCallback {
	
	private RefreshGuildShopClickListener listener;
	
	RefreshGuildShopCallback( final RefreshGuildShopClickListener listener ) {
		this.listener = listener;
	}
	
	@SuppressWarnings( "rawtypes" )
	@Override
	public final void onSelect( EnumSelectionDialog dialog, Enum selected ) {
		// The picker is built with NotDefaultFilter, so DEFAULT is not offered and cannot arrive
		// here.
		ShopCategory category = (ShopCategory)selected;
		dialog.close();
		Map<ClientEventParam, String> event = new HashMap<ClientEventParam, String>();
		event.put( ClientEventParam.ID, "refreshGuildShopBooth" );
		// The category is sent as its enum constant name, so the receiving side must match on that
		// exact string.
		event.put( ClientEventParam.TYPE, category.name() );
		CommandDispatcher.processPlayerCommand( Command.DEBUG_COMMAND, null, null, SupportUtils.game.getUser(), null, event, null );
	}
}
