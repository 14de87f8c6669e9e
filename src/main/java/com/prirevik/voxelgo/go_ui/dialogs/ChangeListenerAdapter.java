package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Forwards any change event to the chat panel as a refresh of the shown channel, ignoring the event and actor.
 */
final class ChangeListenerAdapter extends ChangeListener {
    private ChatPanel owner;

    ChangeListenerAdapter(ChatPanel chatPanel) {
        this.owner = chatPanel;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.owner.refresh();
    }
}
