/*
 * Overlay button that may show only while the player has unread chat channels and notification
 * badges are enabled, and whose refresh hook opens the chat screen at the channel given at
 * construction. Its offset places it one dp50 step plus the bottom safe inset.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

/** Overlay shown while chat channels have unread messages; leads to the chat screen. */
public class ChatChannelButton extends TimedOverlay {
    private String channel;

    public ChatChannelButton(AtlasSkin viewContext, String channel) {
        super(viewContext);
        this.channel = channel;
    }

    @Override
    protected final void onRefresh() {
        UiNavHelper.navigateTo(ScreenId.CHAT, channel);
    }

    @Override
    protected final boolean canShow(Player player) {
        // All three checks must pass; if the widget is hidden, badges are disabled or no channel
        // is unread, this returns false.
        return isVisible()
                && NotificationBadges.areBadgesEnabled()
                && NotificationBadges.hasUnreadChatChannels(player);
    }

    @Override
    protected float getTopOffset() {
        // The bottom safe inset is added on top of one dp50 step, so a device with a larger inset
        // gets a proportionally larger offset.
        return UiIconPaths.dp50 + UiIconPaths.getBottomSafeInset();
    }
}
