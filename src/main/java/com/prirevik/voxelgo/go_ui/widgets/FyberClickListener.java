package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Forwards a button press to the static offerwall opener. The panel field is kept but not read.
 */
final class FyberClickListener extends ChangeListener {
    private FyberPanel panel;

    FyberClickListener(FyberPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        FyberPanel.openOfferwall();
    }
}
