/*
 * Opens the guild-war chat channel when the tab is checked and the user's guild role may post war
 * chat; otherwise it shows an error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.errors.ActionError;

import app.SupportUtils;

final class GuildWarChatListener extends ChangeListener {
    private GuildChatTabPanel panel;

    GuildWarChatListener(GuildChatTabPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent evt, Actor actor) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");

        // On refusal only the error is shown; no other tab is checked again here, and the channel
        // is not switched.
        if (!GuildPermissions.canPostWarChat(SupportUtils.game.getUser().getUserGuildRole())) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_POST_CHAT_GUILD_WAR);
        } else {
            this.panel.openChannel(ChatChannel.GUILD_WAR, 0L);
        }
    }
}
