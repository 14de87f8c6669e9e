/*
 * Handles clicks on a chat row's pin. In GUILD_WALL and GUILD_WAR it first checks that the user's
 * guild role may stick messages there; if not, it shows a localized error in the user's language
 * and stops. Otherwise it flips the message's sticky state through the chat manager and has the
 * row redraw its pin, so the icon follows the new state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.guild2.SocialDataManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import app.SupportUtils;

final class ChatPinListener
extends VisibleClickListener {
    private ChatMessageRow row;
    private GuildEntry message;

    ChatPinListener(ChatMessageRow row, GuildEntry message) {
        this.row = row;
        this.message = message;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.message.message.room == ChatChannel.GUILD_WALL) {
            if (!GuildPermissions.canStickGuildChat(SupportUtils.game.getUser().getUserGuildRole())) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), ActionError.CANT_STICKY_GUILD_WALL), false);
                return;
            }
        } else if (this.message.message.room == ChatChannel.GUILD_WAR && !GuildPermissions.canStickWarChat(SupportUtils.game.getUser().getUserGuildRole())) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), ActionError.CANT_STICKY_GUILD_WAR), false);
            return;
        }
        // Despite its name, this holds the new state, the inverse of the current stickiness, which
        // setSticky then applies.
        boolean canPin = !SocialDataManager.isSticky(this.message);
        SupportUtils.game.getChatManager().setSticky(this.message, canPin);
        // updatePin reads the sticky state back rather than using canPin, so the icon shows
        // whatever the chat manager recorded.
        this.row.updatePin();
    }
}
