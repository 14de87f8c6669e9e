/*
 * Item card for a room dungeon resource; it always shows its count and keeps the KeyBar that
 * created it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RoomDungeonAction extends ItemCard {
	private KeyBar screen;

	RoomDungeonAction(final KeyBar screen, AtlasSkin context, final ResourceType type) {
		super(context, type);
		this.screen = screen;
	}

	@Override
	protected boolean alwaysShowsCount() {
		return true;
	}
}
