/*
 * An item card for the dungeon boss key that keeps a reference to its owning KeyBar and, through
 * alwaysShowsCount, asks for its count to be shown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BossKeySlot extends ItemCard {

    private KeyBar keyBar;
    BossKeySlot(KeyBar keyBar, AtlasSkin skin, ResourceType resource) {
        super(skin, resource);
        this.keyBar = keyBar;
    }

    @Override
    protected boolean alwaysShowsCount() {
        return true;
    }

}
