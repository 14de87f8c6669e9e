/*
 * Click listener with default behaviour; PopupWindow's constructor adds it to the popup's inner
 * stack.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupBlockListener extends ClickListener {
    private PopupWindow window;

    PopupBlockListener(PopupWindow popupWindow) {
        this.window = popupWindow;
    }
}
