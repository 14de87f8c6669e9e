/*
 * Change listener for the popup's close button: any change event calls the window's close, which
 * hides the popup and refreshes the current screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PopupCloseListener extends ChangeListener {
    private PopupWindow window;

    PopupCloseListener(PopupWindow popupWindow) {
        this.window = popupWindow;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.window.close();
    }
}
