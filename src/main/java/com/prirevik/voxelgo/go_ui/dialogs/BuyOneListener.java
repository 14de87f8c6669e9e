/*
 * Handles the single-purchase button of the gold dialog by running one purchase through
 * buyGoldBulk, then sending the same buy-gold slot-state event and purchase sound as the bulk
 * listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class BuyOneListener extends VisibleClickListener {
    private BuyGoldDialog owner;
    BuyOneListener(BuyGoldDialog buyGoldDialog) {
        this.owner = buyGoldDialog;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // Always buys exactly one, even when refresh showed the button in gray for the VIP limit.
        BuyGoldDialog.buyGoldBulk(this.owner, 1);
        EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.BUY_GOLD));
        SupportUtils.game.getSoundManager().playRandomVariant("purchase_diamonds");
    }
}
