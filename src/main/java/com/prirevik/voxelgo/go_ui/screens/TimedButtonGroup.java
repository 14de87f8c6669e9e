/*
 * Paged gear grid on the items screen that tracks the chosen slot entry through its expiry value.
 * Selecting an entry moves the highlight, plays a button sound, shows the entry on the screen and
 * stores its expiry in essenceRefreshTime, which getSelectedId then returns.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot;

import java.util.Collection;

import app.SupportUtils;

final class TimedButtonGroup extends com.prirevik.voxelgo.go_ui.widgets.PagedGearGrid {
	private ItemsScreen screen;

	TimedButtonGroup(ItemsScreen screen, com.prirevik.voxelgo.go_ui.AtlasSkin skin,
			Collection data, int cols) {
		super(skin, data, 5);
		this.screen = screen;
	}

	public void onSelectionChanged(SlotEntry selected, ItemSlot newSelection, ItemSlot oldSelection) {
		this.screen.essenceRefreshTime = selected.getExpiry();

		// The previous selection can be null, for example on the first selection, so its highlight
		// is cleared only when it exists.
		if (oldSelection != null) {
			oldSelection.setHighlightVisible(false);
		}

		SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
		// onItemBound both shows the entry and records its expiry, so the assignment above is
		// repeated with the same value.
		this.onItemBound(selected);
		newSelection.setHighlightVisible(true);
	}

	public long getSelectedId() {
		return this.screen.essenceRefreshTime;
	}

	/**
	 * Also reached directly by the grid when it binds an entry, which keeps the screen and the
	 * stored expiry consistent.
	 */
	public void onItemBound(SlotEntry data) {
		this.screen.showSlotEntry(data);
		this.screen.essenceRefreshTime = data.getExpiry();
	}
}
