/*
 * Handles a press on a merchant's unlock button by checking the user's VIP level. A user at or
 * above the required level gets a diamond cost confirmation; accepting it hands control to
 * PurchaseCallback, which reads this listener's panel and merchantType fields to unlock the
 * merchant. Anyone below the level sees a VIP upsell window with the merchant-specific text passed
 * in by MerchantPanel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class BuyMerchantListener extends ChangeListener {
    final MerchantPanel panel;
    private int requiredVip;
    final MerchantType merchantType;
    private int cost;
    private String unlockText;

    BuyMerchantListener(MerchantPanel merchantPanel, int requirement, MerchantType merchantType2, int cost2, String str) {
        panel = merchantPanel;
        requiredVip = requirement;
        merchantType = merchantType2;
        cost = cost2;
        unlockText = str;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The check is inclusive: with requiredVip 3, a level 3 user gets the purchase dialog and
        // a level 2 user gets the upsell.
        if (SupportUtils.game.getUser().getVipLevel() >= requiredVip) {
            // The message names the merchant and the price is always charged in diamonds, whatever
            // the merchant.
            new CostOptionPanel(new PurchaseCallback(this), UiResources.UNLOCK_MERCHANT_TITLE, cost, ResourceType.DIAMONDS, UiResources.UNLOCK_MERCHANT_MESSAGE.format(DisplayStringUtil.traderName(merchantType))).show();
            return;
        }
        new VipUpsellWindow(requiredVip, unlockText).show();
    }
}
