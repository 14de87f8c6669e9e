/*
 * Deletion action for a message card. The request is keyed by the message's chat id together with
 * its room, and it is sent before the tutorial layer is cleared, the reverse of the other card
 * listeners, which clear the layer first.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

/**
 * Sends the delete-post request for the entry's message (its id and channel), then closes popups.
 */
final class SelectAndRefreshListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    SelectAndRefreshListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Both values come from the entry's message, so a null message throws before any request
        // is sent.
        ServerRequests.removeChat(unitRef.message.chatId, unitRef.message.room);
        app.SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
    }
}
