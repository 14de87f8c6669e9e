/*
 * Chat channel button placed on the dungeon map at a top offset of 117 scaled dp; each offset
 * query also invalidates the widget's layout before returning.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton;

final class DungeonMapBottomBar extends ChatChannelButton {
    private DungeonMapWindow screen;

    DungeonMapBottomBar(DungeonMapWindow dungeonMapScreen2, AtlasSkin skin, String string) {
        super(skin, string);
        this.screen = dungeonMapScreen2;
    }

    @Override
    protected final float getTopOffset() {
        invalidate();
        return UiIconPaths.scaleDp(117);
    }

}
