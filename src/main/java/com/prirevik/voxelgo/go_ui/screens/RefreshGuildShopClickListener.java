/*
 * Click handler that opens a ShopCategory picker excluding DEFAULT; RefreshGuildShopCallback then
 * sends the refresh command for the chosen category.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class RefreshGuildShopClickListener extends VisibleClickListener {
	
	private DebugScreen screen;
	
	RefreshGuildShopClickListener( final DebugScreen screen ) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick( InputEvent event ) {
		new EnumSelectionDialog<ShopCategory>( ShopCategory.class, new NotDefaultFilter( this ), new RefreshGuildShopCallback( this ) ).show();
	}
}
