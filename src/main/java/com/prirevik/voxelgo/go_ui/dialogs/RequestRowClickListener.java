/*
 * Handles a click on a guild row's checkbox in GiftRecipientPanel, using the same steps as
 * MemberRowClickListener but against response.guildData. It toggles the box only while the
 * player's completion count is below the event's reward limit, records the selection, plays a
 * sound and rebuilds the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GiftRecipientData;
import com.prirevik.voxelgo.network.messages.PlayerRow;

final class RequestRowClickListener extends VisibleClickListener {

    private GiftRecipientPanel panel;
    private PlayerRow request;
    private Button checkBox;

    RequestRowClickListener(GiftRecipientPanel p, PlayerRow row, Button cb) {
        super();
        this.panel = p;
        this.request = row;
        this.checkBox = cb;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A player missing from response.guildData makes the click do nothing.
        GiftRecipientData match = null;
        for (GiftRecipientData guildEntry : panel.response.guildData) {
            if (guildEntry.userInfo.info.userId == request.info.userId) {
                match = guildEntry;
                break;
            }
        }
        if (match == null) return;

        // With no PurchaseRule any count passes. With a limit of 2, a count of 1 toggles the box
        // and a count of 2 shows the limit message.
        int maxRewards = Integer.MAX_VALUE;
        PurchaseRule rewardRule = panel.event.getComponent(PurchaseRule.class);
        if (rewardRule != null) {
            maxRewards = rewardRule.getMaxRewardTimes();
        }

        if (match.eventCompletionCount < maxRewards) {
            checkBox.toggle();
            // Only a toggle that leaves the box checked stores this player's name and id.
            // refresh() then redraws every row's checkmark from selectedId.
            if (checkBox.isChecked()) {
                panel.selectedName = request.info.name;
                panel.selectedId = request.info.userId;
            }
            SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
            panel.refresh();
        } else {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.limitReachedMessage);
        }
    }
}
