/*
 * ItemCard subclass for the torch amounts in TorchBuyWindow. It keeps a reference to that window
 * and answers true to the alwaysShowsCount hook for every amount, including the negative ones the
 * window can pass.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class TorchIconButton extends ItemCard {
    private TorchBuyWindow window;

    TorchIconButton(TorchBuyWindow torchBuyWindow, AtlasSkin skin, ResourceType resourceType, long amount) {
        super(skin, resourceType, amount);
        this.window = torchBuyWindow;
    }

    @Override
    protected final boolean alwaysShowsCount() {
        return true;
    }
}
