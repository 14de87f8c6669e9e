/*
 * Change listener placed on the star-dot toggles of friend rows. Any change makes
 * GiftRecipientPanel rebuild its list and footer through refresh().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MemberCheckBoxListener extends ChangeListener {

    private GiftRecipientPanel panel;

    MemberCheckBoxListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        panel.refresh();
    }
}
