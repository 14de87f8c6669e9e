/*
 * Debug click handler that gives 10 of every available loot item except hero essences.
 * ORANGE_GATED_ITEM is included only once the content's maximum rarity reaches ORANGE. The button
 * stays disabled until ReEnableButtonRunnable runs after a 2.5 delay.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class GrantAllItemsClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	/**
	 * Package-visible so ReEnableButtonRunnable can turn the button back on.
	 */
	final Button button;
	
	GrantAllItemsClickListener( final DebugScreen screen, final Button button ) {
		this.screen = screen;
		this.button = button;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		// Disabling first stops repeat clicks from granting everything again before the delay
		// ends.
		button.setDisabled( true );
		for( LootItemKind item : LootItemKind.cachedValues() ) {
			if ( ItemStats.getCategory( item ) != ItemCategory.HERO_ESSENCE && ItemStats.isAvailable( item, false ) ) {
				// compareTo on an enum follows declaration order, so any tier declared at or after
				// ORANGE passes.
				if ( item != LootItemKind.ORANGE_GATED_ITEM || ContentHelper.getContentStats().getMaxRarity().compareTo( RarityTier.ORANGE ) >= 0 ) {
					//	this item only once the content reaches orange rarity
					SupportUtils.giveItem( item, 10 );
				}
			}
		}
		UiIconPaths.runAfterDelay( new ReEnableButtonRunnable( this ), 2.5f );
	}
}
