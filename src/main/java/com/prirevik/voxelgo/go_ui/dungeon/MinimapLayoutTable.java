/*
 * Holds the minimap marker and, after each of its own layouts, resizes it to one tile wide by 1.33
 * tiles tall and lays it out again.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MinimapLayoutTable extends Table {

    private DungeonMapView view;

    MinimapLayoutTable(DungeonMapView view) {
        this.view = view;
    }

    @Override
    public void layout() {
        super.layout();

        view.minimap.setSize(DungeonMapGroup.getTileWidth(), DungeonMapGroup.getTileHeight() * 1.33f);
        view.minimap.layout();
    }
}
