/*
 * Tab listener that switches the gift panel to the guild list by setting filter to 2. refresh()
 * shows that list for any value other than 1.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ShowOtherTabListener extends ChangeListener {

    private GiftRecipientPanel panel;

    ShowOtherTabListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        panel.filter = 2;
        panel.refresh();
    }
}
