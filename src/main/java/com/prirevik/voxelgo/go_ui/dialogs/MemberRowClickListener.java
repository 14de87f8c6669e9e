/*
 * Handles a click on a friend row's checkbox in GiftRecipientPanel. It looks up the friend's entry
 * in the panel's response and allows the toggle only while that entry's completion count is below
 * the event's reward limit. When allowed, it records the selection on the panel, plays a click
 * sound and rebuilds the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;

final class MemberRowClickListener extends VisibleClickListener {

    private GiftRecipientPanel panel;
    private Friend member;
    private Button checkBox;

    MemberRowClickListener(GiftRecipientPanel p, Friend f, Button cb) {
        super();
        this.panel = p;
        this.member = f;
        this.checkBox = cb;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A friend missing from response.friendData makes the click do nothing.
        GiftRecipientData match = null;
        for (GiftRecipientData friendEntry : panel.response.friendData) {
            if (friendEntry.userInfo.info.userId == member.otherUserInfo.userId) {
                match = friendEntry;
                break;
            }
        }
        if (match == null) return;

        // With no PurchaseRule the limit is Integer.MAX_VALUE, so any count passes. With a limit
        // of 3, a count of 2 toggles the box and a count of 3 shows the limit message.
        int maxRewards = Integer.MAX_VALUE;
        PurchaseRule rewardRule = panel.event.getComponent(PurchaseRule.class);
        if (rewardRule != null) {
            maxRewards = rewardRule.getMaxRewardTimes();
        }

        if (match.eventCompletionCount < maxRewards) {
            checkBox.toggle();
            // Only a toggle that leaves the box checked records this friend as the selection.
            // refresh() then redraws each row's checkmark from selectedId.
            if (checkBox.isChecked()) {
                panel.selectedName = member.otherUserInfo.name;
                panel.selectedId = member.otherUserInfo.userId;
            }
            SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
            panel.refresh();
        } else {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.limitReachedMessage);
        }
    }
}
