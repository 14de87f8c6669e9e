/*
 * Handles a tap on a friend row's checkbox area. It looks up the friend's entry in the server
 * reply and shows an error if the event's gift limit is already reached. Otherwise it toggles the
 * box, records the friend as the selection when it ends up checked, plays a sound and rebuilds the
 * window's list.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;
import app.SupportUtils;

final class FriendRecipientCheckListener
extends VisibleClickListener {
    FriendRecipientCheckListener(CashFriendBuyWindow cashFriendBuyWindow, Friend friend, Button button) {
        this.window = cashFriendBuyWindow;
        this.friend = friend;
        this.checkBox = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Null when the server did not list this friend; the tap is then ignored without any
        // message or sound.
        GiftRecipientData data = CashFriendBuyWindow.findFriendRecipient(this.window, this.friend);
        if (data == null) {
            return;
        }
        int limit = CashFriendBuyWindow.getGiftLimit(this.window.specialEvent);
        // With a limit of 3 and a count of 3 the tap is refused; when the event sets no limit,
        // this check never blocks.
        if (data.eventCompletionCount >= limit) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.GIFT_LIMIT_REACHED);
            return;
        }
        this.checkBox.toggle();
        if (this.checkBox.isChecked()) {
            this.window.selectedName = this.friend.otherUserInfo.name;
            this.window.selectedPlayerId = this.friend.otherUserInfo.userId;
        }
        SupportUtils.game.getSoundManager().play(Sounds.ui_pill_button);
        // The rebuild replaces this row, so the new checkbox state comes only from
        // selectedPlayerId.
        this.window.refreshList();
    }

    private CashFriendBuyWindow window;
    private Friend friend;
    private Button checkBox;
}
