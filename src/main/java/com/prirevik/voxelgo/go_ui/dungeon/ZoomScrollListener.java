/*
 * Turns mouse-wheel input on the map view into a zoom between 0.3 and 1.5, applied to the map
 * group, and rescales the pane's scroll offsets by the zoom change.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ZoomScrollListener extends InputListener {

    private DungeonMapView view;
    private float zoom = 1.0f;

    ZoomScrollListener(DungeonMapView view) {
        this.view = view;
    }

    @Override
    public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
        float scrollX = view.scrollPane.getScrollX();
        float scrollY = view.scrollPane.getScrollY();
        float oldZoom = zoom;

        // One wheel step of 1 lowers zoom from 1.0 to 0.9, so the change is 0.1 and the offsets
        // are multiplied by 1.1; at a clamp limit the change is 0 and the offsets stay.
        zoom = MathUtils.clamp(zoom - (amountY / 10.0f), .3f, 1.5f);

        view.getMapView().setZoom(zoom);

        // Scale the scroll offsets by the change in zoom
        float zoomChange = oldZoom - zoom;

        scrollX = scrollX * (1 + zoomChange);
        scrollY = scrollY * (1 + zoomChange);

        view.scrollPane.setScrollX(scrollX);
        view.scrollPane.setScrollY(scrollY);

        return true;
    }
}
