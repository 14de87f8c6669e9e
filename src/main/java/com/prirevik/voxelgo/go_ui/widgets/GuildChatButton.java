/*
 * Compact timed overlay whose refresh hook opens the guild chat screen at the given channel. Its
 * canShow check returns false for every player. Its offset stacks it above the dp50 offset that
 * ChatChannelButton uses.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public class GuildChatButton extends TimedOverlay {
    private String channel;

    public GuildChatButton(AtlasSkin viewContext, String channel) {
        super(viewContext);
        this.channel = channel;
    }

    @Override
    protected final void onRefresh() {
        UiNavHelper.navigateTo(ScreenId.GUILD_CHAT, channel);
    }

    @Override
    protected final boolean canShow(Player player) {
        return false;
    }

    @Override
    protected final boolean isCompact() {
        return true;
    }

    @Override
    protected float getTopOffset() {
        // Two dp50 steps minus 10 scaled dp, plus the bottom safe inset.
        return (UiIconPaths.dp50 * 2) - UiIconPaths.scaleDp(10) + UiIconPaths.getBottomSafeInset();
    }
}
