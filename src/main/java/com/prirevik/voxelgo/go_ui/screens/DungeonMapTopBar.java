/*
 * Guild chat button on the dungeon map whose top offset is the bottom bar's 117 scaled dp plus one
 * top bar height plus 5 scaled dp; each query invalidates the layout first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.GuildChatButton;

final class DungeonMapTopBar extends GuildChatButton {
    private DungeonMapWindow screen;

    DungeonMapTopBar(DungeonMapWindow dungeonMapScreen2, AtlasSkin skin, String string) {
        super(skin, string);
        this.screen = dungeonMapScreen2;
    }

    @Override
    protected final float getTopOffset() {
        invalidate();
        return UiIconPaths.scaleDp(117) + UiIconPaths.topBarHeight + UiIconPaths.scaleDp(5);
    }

}
