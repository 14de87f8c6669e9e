/*
 * Change listener used on the star-dot toggles of guild rows. Any change event makes
 * GiftRecipientPanel rebuild its list and footer through refresh().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GiftRecipientRefreshListener extends ChangeListener {

    private GiftRecipientPanel panel;

    GiftRecipientRefreshListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        panel.refresh();
    }
}
