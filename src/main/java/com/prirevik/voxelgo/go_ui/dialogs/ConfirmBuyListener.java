/*
 * Donates every copy of the item the user holds and ignores the dialog's chosen quantity. It
 * prices the held count against today's scrip limit. Above the limit it shows a ChoiceDialog
 * answered by ConfirmAffordCallback. Otherwise it opens a GuildShopDialog whose result goes to
 * DonateAllResultCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ConfirmBuyListener extends VisibleClickListener {

    final ScripBuyDialog dialog;
    /**
     * Run after an over-limit donation is accepted; ScripBuyDialog passes one that closes the
     * dialog.
     */
    final DialogCallback refreshCallback;

    ConfirmBuyListener(ScripBuyDialog dialog, DialogCallback refreshCallback) {
        this.dialog = dialog;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public final void onClick(InputEvent event) {
        int dailyDonations = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser());
        int itemCost = GuildShopStats.getItemCost(this.dialog.itemId);
        int playerItemCount = SupportUtils.game.getUser().getItemCount(this.dialog.itemId);
        // Example: 40 donated, cost 10 and 7 held give 110, which exceeds a limit of 100 by 10.
        int totalCost = dailyDonations + itemCost * playerItemCount;

        if (totalCost > GuildShopStats.getDailyScripLimit()) {
            int excess = Math.abs(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) + GuildShopStats.getItemCost(this.dialog.itemId) * SupportUtils.game.getUser().getItemCount(this.dialog.itemId) - GuildShopStats.getDailyScripLimit());
            ChoiceDialog choiceDialog = new ChoiceDialog(UiResources.confirmTitle, false, false);
            choiceDialog.setFirstText(UiResources.okText);
            choiceDialog.setSecondText(UiResources.secondaryText);
            choiceDialog.setMessage(UiResources.dailyLimitExceededFormat.format(GuildShopStats.getDailyScripLimit(), excess));
            choiceDialog.setCallback(new ConfirmAffordCallback(this));
            choiceDialog.confirm();
        } else {
            // Within the limit no warning appears; the GuildShopDialog answer decides whether the
            // donation is sent.
            new GuildShopDialog(this.dialog.itemId, new DonateAllResultCallback(this)).activate();
        }
    }
}
