/*
 * Applies the emblem chosen in the gear picker to the screen, reaching the screen through the
 * click listener. An emblem for which ItemStats.hasEmblem is true is accepted only if the player's
 * guild has unlocked it. Otherwise the invalid-emblem error shows, and both the icon and the
 * stored emblem stay as they were.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.dialogs.GearSelectListener;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class EmblemSelectedCallback implements GearSelectListener
{
    private EmblemClickListener listener;

    EmblemSelectedCallback(final EmblemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelect(final ItemType emblem) {
        if (ItemStats.hasEmblem(emblem) && !SupportUtils.game.getGuild().hasUnlock(emblem)) {
            this.listener.screen.showError(ActionError.INVALID_GUILD_EMBLEM);
        } else {
            this.listener.screen.emblemWidget.setItem(emblem, 0);
            this.listener.screen.emblem = emblem;
        }
    }

}
