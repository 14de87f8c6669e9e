/*
 * Predicate for the shop category picker that hides ShopCategory.DEFAULT and accepts every other
 * category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class NotDefaultFilter implements Predicate {
	private RefreshGuildShopClickListener listener;
	
	NotDefaultFilter( final RefreshGuildShopClickListener listener ) {
		this.listener = listener;
	}
	
	@Override
	public final boolean evaluate( Object input ) {
		// Enum constants can be compared by reference; a null input passes as not DEFAULT.
		return (ShopCategory)input != ShopCategory.DEFAULT;
	}
}
