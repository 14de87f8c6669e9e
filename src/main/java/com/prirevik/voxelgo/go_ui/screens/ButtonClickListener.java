/*
 * Click listener that asks the hero chooser to refresh its slots each time the button it is
 * attached to is clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ButtonClickListener extends VisibleClickListener {
    private HeroChooser screen;

    ButtonClickListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.screen.refreshSlots();
    }
}
