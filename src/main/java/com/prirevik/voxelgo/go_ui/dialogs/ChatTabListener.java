/*
 * Reacts to the Chat tab button changing. It plays the tab click sound and has the owning
 * QuestChatScreen open the PORTAL_LORDS channel with id 0, which that screen builds as the chat
 * view with its input bar.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class ChatTabListener extends ChangeListener {
    private QuestChatScreen screen;

    ChatTabListener(QuestChatScreen questChatScreen) {
        this.screen = questChatScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        this.screen.openChannel(ChatChannel.PORTAL_LORDS, 0L);
    }
}
