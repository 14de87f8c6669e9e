/*
 * Click handler on the filter menu's header row. It plays the button sound, then toggles the
 * dropdown, so the same tap opens the list when it is closed and closes it when it is open.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class FilterHeaderListener extends VisibleClickListener {

    private FilterMenu menu;

    FilterHeaderListener(FilterMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        menu.toggle();
    }
}
