/*
 * Lets the user swipe a shown sliding panel closed. The x at drag start is stored on the panel,
 * and each drag event measures how far the pointer has moved since then toward the panel's own
 * side.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.prirevik.voxelgo.go_ui.BaseModalWindow.WindowState;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil;

final class PanelDragListener extends DragListener {
    private SlidingPanel panel;
    private int side;

    PanelDragListener(SlidingPanel panel, int side) {
        this.panel = panel;
        this.side = side;
    }

    @Override
    public final void dragStart(InputEvent event, float x, float y, int pointer) {
        // Stored on the panel rather than here, so that drag() measures from where this gesture
        // began.
        this.panel.dragStartX = x;
    }

    // Dragging toward the panel's side by more than a small distance closes it.
    @Override
    public final void drag(InputEvent event, float x, float y, int pointer) {
        if (this.panel.state != WindowState.HIDDEN) {
            if (this.side == CollisionUtil.Side.LEFT) {
                // If widthPercent(7.0F) gives 70, a drag starting at 500 and reaching 420 covers
                // 80, which exceeds 70 and hides the panel. Every side other than LEFT uses the
                // mirrored test below.
                if (this.panel.dragStartX - x > UiIconPaths.widthPercent(7.0F)) {
                    this.panel.hide();
                }
            } else if (x - this.panel.dragStartX > UiIconPaths.widthPercent(7.0F)) {
                this.panel.hide();
            }

        }
    }
}
