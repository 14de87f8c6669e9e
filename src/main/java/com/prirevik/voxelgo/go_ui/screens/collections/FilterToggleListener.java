/*
 * Click handler for a set row. Taps in the right-hand 85dp of the panel are ignored; any other tap
 * schedules a SelectionToggleTask, which reads the screen, row and index fields from this
 * listener.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FilterToggleListener extends VisibleClickListener {
    final CollectionsScreen screen;
    private CollectionStack panel;
    final Table row;
    final int index;

    FilterToggleListener(CollectionsScreen screen, CollectionStack panel, Table row, int index) {
        this.screen = screen;
        this.panel = panel;
        this.row = row;
        this.index = index;
    }

    @Override
    public void onClick(InputEvent event) {
        // Converts the stage point into panel coordinates. For example, with a 400-wide panel at
        // scale 1, taps with x above 315 are dropped.
        Vector2 clickPoint = this.panel.stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
        float panelX = this.panel.getWidth();
        float iconTapLimit = panelX - UiIconPaths.scaleDp(85.0F);
        if (clickPoint.x > iconTapLimit) return;

        UiIconPaths.runAfterDelay(new SelectionToggleTask(this), 0.0F);
    }
}
