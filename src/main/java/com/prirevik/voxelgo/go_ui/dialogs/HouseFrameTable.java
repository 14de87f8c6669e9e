/*
 * Table that, after each layout pass, places its frame image at the table's bottom-left corner
 * with a fixed scaled size of 100 dp square.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class HouseFrameTable extends Table {
    private PopupWindow window;
    private Image frameImage;

    HouseFrameTable(PopupWindow popupWindow, Image image) {
        this.window = popupWindow;
        this.frameImage = image;
    }

    @Override
    public final void layout() {
        super.layout();
        this.frameImage.setBounds(0.0f, 0.0f, UiIconPaths.scaleDp(100.0f), UiIconPaths.scaleDp(100.0f));
        this.frameImage.layout();
        // Marks the table as needing layout again after the image is resized, so this placement
        // runs again on the next validation.
        invalidate();
    }
}
