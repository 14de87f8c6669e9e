/*
 * On click, opens a reward panel built from the stored item lists, request, index, resource type
 * and change listener, or shows the no-items error on the top screen when the items list is empty.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChestRewardPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import app.SupportUtils;

import java.util.ArrayList;

final class ShowSelectionDialogListener extends VisibleClickListener {
	private ArrayList items;
	private ArrayList extraItems;
	private RewardSource request;
	private int index;
	private ResourceType messageType;
	private ChangeListener listener;

	ShowSelectionDialogListener(ArrayList items, ArrayList extraItems, RewardSource request, int index, ResourceType messageType, ChangeListener listener) {
		this.items = items;
		this.extraItems = extraItems;
		this.request = request;
		this.index = index;
		this.messageType = messageType;
		this.listener = listener;
	}

	@Override
	public final void onClick(InputEvent event) {
		// Only items is checked, so an empty extraItems still opens the panel; the panel takes
		// extraItems before items, the reverse of this constructor's order.
		if (this.items.isEmpty()) {
			SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.noItemsAvailable);
		} else {
			(new ChestRewardPanel(this.extraItems, this.items, this.request, this.index, this.messageType, this.listener)).show();
		}
	}
}
