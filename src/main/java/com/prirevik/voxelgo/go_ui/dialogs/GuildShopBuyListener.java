/*
 * Handles a click on the guild shop dialog's button: plays a sound, sends a request to donate
 * every held unit of the item, then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.game.ServerRequests;
import app.SupportUtils;

import java.util.ArrayList;

final class GuildShopBuyListener extends VisibleClickListener {
    private int cost;
    private GuildShopDialog dialog;
    private LootItemKind item;

    GuildShopBuyListener(GuildShopDialog dialogRef, int costVal, LootItemKind itemVal) {
        this.dialog = dialogRef;
        this.cost = costVal;
        this.item = itemVal;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        // The sound plays on each click, before the request is sent.
        SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_stock");
        RewardDrop scripDrop = new RewardDrop();
        scripDrop.resourceType = ResourceType.GUILD_SCRIP;
        scripDrop.quantity = this.cost * SupportUtils.game.getUser().getItemCount(this.item);
        new ArrayList<>().add(scripDrop);
        // The held count is read at click time, so holding 4 of the item donates all 4.
        ServerRequests.guildShopDonateGear(this.item, SupportUtils.game.getUser().getItemCount(this.item));
        // This goes through GuildShopDialog.hide, which reports CLOSE to a set callback unless
        // claimed is already true.
        this.dialog.hide();
    }
}
