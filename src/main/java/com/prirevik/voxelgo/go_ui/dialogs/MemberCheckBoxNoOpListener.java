/*
 * Change listener attached to the checkmark button of each friend row. It ignores every event,
 * because selection is handled by MemberRowClickListener on the wrapper.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MemberCheckBoxNoOpListener extends ChangeListener {

    private GiftRecipientPanel panel;

    MemberCheckBoxNoOpListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // no-op
    }
}
