/*
 * Click listener that rebuilds its WarFortifyScreen's slot list by calling refresh; the screen
 * passes this one instance to every team row it creates.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FortifyRefreshListener extends VisibleClickListener {

    private WarFortifyScreen screen;

    FortifyRefreshListener(WarFortifyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.refresh();
    }

}
