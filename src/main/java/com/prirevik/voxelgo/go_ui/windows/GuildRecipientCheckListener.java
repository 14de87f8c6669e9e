/*
 * Handles a tap on a guild row's checkbox area. It looks up the member's entry in the server's
 * guild data and shows an error if the event's gift limit is already reached. Otherwise it toggles
 * the box, records the member as the selection when it ends up checked, plays a sound and rebuilds
 * the window's list.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import app.SupportUtils;

final class GuildRecipientCheckListener
extends VisibleClickListener {
    GuildRecipientCheckListener(CashFriendBuyWindow cashFriendBuyWindow, PlayerRow playerRow, Button button) {
        this.window = cashFriendBuyWindow;
        this.row = playerRow;
        this.checkBox = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Null when the server did not list this member; the tap is then ignored without any
        // message.
        GiftRecipientData data = CashFriendBuyWindow.findGuildRecipient(this.window, this.row);
        if (data == null) {
            return;
        }
        int limit = CashFriendBuyWindow.getGiftLimit(this.window.specialEvent);
        // A member whose completion count equals or passes the limit, for example 3 of 3, cannot
        // be chosen.
        if (data.eventCompletionCount >= limit) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.GIFT_LIMIT_REACHED);
            return;
        }
        this.checkBox.toggle();
        if (this.checkBox.isChecked()) {
            this.window.selectedName = this.row.info.name;
            this.window.selectedPlayerId = this.row.info.userId;
        }
        SupportUtils.game.getSoundManager().play(Sounds.ui_pill_button);
        // The rebuild replaces this row, so the checked look follows selectedPlayerId.
        this.window.refreshList();
    }

    private CashFriendBuyWindow window;
    private PlayerRow row;
    private Button checkBox;
}
