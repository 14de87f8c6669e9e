/*
 * Handles the bulk-purchase button of the gold dialog by running a multi-purchase for a fixed
 * count, then sending a buy-gold slot-state event for the dialog's player and playing a purchase
 * sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * The count is fixed when the listener is built, so refresh attaches a new listener with the
 * current offer each time it rebuilds the buttons.
 */
final class BuyBulkListener extends VisibleClickListener {
    private BuyGoldDialog owner;
    private int count;

    BuyBulkListener(BuyGoldDialog buyGoldDialog, int diamondAmount) {
        this.owner = buyGoldDialog;
        this.count = diamondAmount;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The event and sound below run after buyGoldBulk returns, whether or not it sent a
        // request or returned early.
        BuyGoldDialog.buyGoldBulk(this.owner, this.count);
        EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.BUY_GOLD));
        SupportUtils.game.getSoundManager().playRandomVariant("purchase_diamonds");
    }
}
