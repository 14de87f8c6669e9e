/*
 * Receives the amount entered in the scraps prompt, hides the debug screen, and gives that many of
 * every loot item in the SHARD or REEL category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class GrantShardsCallback implements CountCallback {
	private PromptScrapsClickListener owner;
	
	GrantShardsCallback( final PromptScrapsClickListener owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void onCount( NumberInputDialog dialog, int count ) {
		// The screen is reached through the owning listener's package-visible field.
		owner.screen.hide();
		for( LootItemKind item : LootItemKind.cachedValues() ) {
			switch( ItemStats.getCategory( item ) ) {
				case SHARD:
				case REEL:
					SupportUtils.giveItem( item, count );
					break;
				default:
					break;
			}
		}
	}
}
