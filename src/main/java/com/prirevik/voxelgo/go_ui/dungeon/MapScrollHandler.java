/*
 * Passes tile events from DungeonMapGroup to DungeonMapView: counted touches go to the view's
 * ScrollCallback, and the first plain selection after layout centers the map on the dungeon start
 * tile.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

final class MapScrollHandler implements TileListener {

    private DungeonMapView view;

    MapScrollHandler(DungeonMapView view) {
        this.view = view;
    }

    @Override
    public void onTileSelected(DungeonMapGroup context, int x, int y) {
        // Skipped while either side still needs layout; pendingCenter then makes the centering
        // happen only once, snapped into place by updateVisualScroll.
        if (!context.needsLayout() && !view.needsLayout()) {
            view.scrollPane.validate();

            if (view.pendingCenter) {
                view.setScrollTarget(view.dungeon.getStartX(), view.dungeon.getStartY());
                view.scrollPane.updateVisualScroll();
                view.mapView.highlightPath(x, y);
                view.pendingCenter = false;
            }
        }
    }

    @Override
    public void onTileSelectedWithCount(DungeonMapGroup context, int x, int y, int count) {
        view.listener.onTileTouched(context, x, y, count);
    }
}
