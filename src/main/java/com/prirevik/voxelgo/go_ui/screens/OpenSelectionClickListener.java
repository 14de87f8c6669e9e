/*
 * Click listener that opens an ItemSlotsPanel over the chooser's mode, lineup type, hero filter
 * and current team slots; the panel's result returns through SelectionResultCallback to the
 * chooser's onHeroesChanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ItemSlotsPanel;

/**
 * Opens the hero selection panel when clicked.
 */
 final class OpenSelectionClickListener extends VisibleClickListener {

    final HeroChooser screen;

    OpenSelectionClickListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onClick(InputEvent event) {
        new ItemSlotsPanel(this.screen.gameMode, this.screen.chooserType, this.screen.heroFilter, new SelectionResultCallback(this), this.screen.teamSlots).show();
    }

}
