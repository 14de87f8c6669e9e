/*
 * Click listener on the sort panel's arrow stack. It plays a button sound and calls
 * SortPanel.toggle.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/** This listener handles toggling arrows on the sort panel */
final class SortToggleListener extends VisibleClickListener {
    
    private SortPanel owner;

    SortToggleListener(SortPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The sound plays before toggle, so it also plays when toggle refuses to open.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        this.owner.toggle();
    }
}
