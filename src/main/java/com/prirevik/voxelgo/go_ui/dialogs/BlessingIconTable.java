/*
 * A table that, after its own layout, places the given icon at offset (-25, -23) with a square
 * size of 140 scaled dp, each time layout runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class BlessingIconTable extends Table {

    private DungeonLobbyPanel screen;
    private Image icon;

    BlessingIconTable(DungeonLobbyPanel screen, Image icon) {
        this.screen = screen;
        this.icon = icon;
    }

    @Override
    public void layout() {
        super.layout();

        float iconSize = UiIconPaths.scaleDp(140);
        icon.setBounds(-25, -23, iconSize, iconSize);
        icon.layout();
    }

}
