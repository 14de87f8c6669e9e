/*
 * Item card that the select screen's footer uses for boss and epic key resources. It overrides
 * alwaysShowsCount to return true, so the count is shown whatever the base card would decide.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DungeonCardWidget extends ItemCard {
    private DungeonSelectScreen screen;

    DungeonCardWidget(DungeonSelectScreen screen, AtlasSkin skin, ResourceType type) {
        super(skin, type);
        this.screen = screen;
    }

    @Override
    protected final boolean alwaysShowsCount() {
        return true;
    }
}
