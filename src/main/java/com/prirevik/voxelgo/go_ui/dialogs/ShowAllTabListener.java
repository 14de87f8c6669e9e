/*
 * Tab listener that switches the gift panel to its friends list by setting filter to 1
 * (ListFilter.FILTER_ALL), then rebuilds the panel with refresh().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ShowAllTabListener extends ChangeListener {

    private GiftRecipientPanel panel;

    ShowAllTabListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        panel.filter = 1;
        panel.refresh();
    }
}
