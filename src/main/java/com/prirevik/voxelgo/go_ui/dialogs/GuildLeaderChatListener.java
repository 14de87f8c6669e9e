/*
 * Reacts to the guild-leader chat tab being checked by opening that channel when the user's guild
 * role allows posting there. Otherwise it shows an error and checks the tab of the channel that
 * panel.currentChannel still names.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.errors.ActionError;

import app.SupportUtils;

final class GuildLeaderChatListener extends ChangeListener {
    private GuildChatTabPanel panel;

    GuildLeaderChatListener(GuildChatTabPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent evt, Actor actor) {
        // The tab sound plays before the role check, so it sounds even when access is refused.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
        if (!GuildPermissions.canPostLeaderChat(SupportUtils.game.getUser().getUserGuildRole())) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.CANT_POST_CHAT_GUILD_LEADER);

            // Re-check the tab of the channel that is still active
            switch (panel.currentChannel) {
                case GUILD_WALL: {
                    panel.guildWallTabButton.setChecked(true);
                    break;
                } 
                case GUILD: {
                    panel.guildTabButton.setChecked(true);
                    break;
                } 
                case GUILD_WAR: {
                    panel.guildWarTabButton.setChecked(true);
                    break;
                }

                default:
                    break;

            }
        } else {
            // The second argument is passed as 0L each time the leader channel is opened from this
            // tab.
            panel.openChannel(ChatChannel.GUILD_LEADER, 0L);
        }
    }
}
