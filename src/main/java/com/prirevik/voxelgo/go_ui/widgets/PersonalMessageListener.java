/*
 * Change listener on a message card that clears the top screen's tutorial layer and then opens a
 * personal-message chat channel addressed to the sender of the card's guild entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

final class PersonalMessageListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    PersonalMessageListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This runs first, so the overlay on the current top screen is already gone when
        // navigation starts.
        app.SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
        // The channel target is the sender's user id read through message.sender.basicInfo, so
        // each link in that chain must be non-null.
        com.prirevik.voxelgo.go_ui.UiNavHelper.openChatChannel(
                com.prirevik.voxelgo.network.messages.ChatChannel.PERSONAL_MESSAGE,
                unitRef.message.sender.basicInfo.userId);
    }
}
