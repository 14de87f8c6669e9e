/*
 * Click handler for the gray raid button shown while a request is pending. It shows the source's
 * pending text through the screen notifier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class MessageListener extends ChangeListener {

    private RaidButtonBar bar;

    MessageListener(RaidButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The text is read from the source when the click happens, not when the button was built,
        // so it shows the current pending message.
        SupportUtils.game.getScreenManager().getNotifier().showMessage(this.bar.source.getPendingText());
    }
}
