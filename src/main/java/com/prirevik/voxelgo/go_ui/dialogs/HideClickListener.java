/*
 * Click listener for the touch-blocking layer of HeroRevealScreen. Any tap hides the screen, which
 * also hides its hero preview.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class HideClickListener extends VisibleClickListener {

    private HeroRevealScreen screen;

    HideClickListener(HeroRevealScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.hide();
    }

}
