package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Quests tab handler; always opens the portal lords channel with id 1.
 */
final class QuestTabListener extends ChangeListener {
    private QuestChatScreen screen;

    QuestTabListener(QuestChatScreen questChatScreen) {
        this.screen = questChatScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        // The id 1 here is what selectChannel and saveState treat as the quests tab.
        this.screen.openChannel(ChatChannel.PORTAL_LORDS, 1L);
    }
}
