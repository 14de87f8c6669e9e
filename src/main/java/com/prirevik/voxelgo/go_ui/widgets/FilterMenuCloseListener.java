/*
 * Click handler added to the filter menu's dropdown table. Like the header listener, it plays the
 * button sound and toggles the menu, so a tap in the open list closes it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class FilterMenuCloseListener extends VisibleClickListener {

    private FilterMenu menu;

    FilterMenuCloseListener(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        menu.toggle();
    }

}
