package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

// Listener on the checkbox actor itself (changed() is a no-op — selection logic is in RequestRowClickListener)
final class RequestCheckBoxListener extends ChangeListener {

    /**
     * The panel reference is kept but never read.
     */
    private GiftRecipientPanel panel;

    RequestCheckBoxListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // no-op
    }
}
