/*
 * Tween callback that adds one purchase result row to the gold dialog and animates it in.
 * buyGoldBulk schedules one with a staggered delay for each result, and onEvent builds the row,
 * hands it to addPopup, then starts an opacity tween and an overshoot-and-settle scale tween.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.widgets.ValueChangeRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class CoinFlyTask implements aurelienribon.tweenengine.TweenCallback {
    private BuyGoldDialog owner;
    private int diamondAmount;
    private int goldAmount;
    private String goldText;

    CoinFlyTask(BuyGoldDialog buyGoldDialog, int diamondAmount, int goldAmount, String text) {
        this.owner = buyGoldDialog;
        this.diamondAmount = diamondAmount;
        this.goldAmount = goldAmount;
        this.goldText = text;
    }

    @Override
    public final void onEvent(int n, aurelienribon.tweenengine.BaseTween<?> source) {
        // Nothing to show once the dialog has no skin
        if (this.owner.skin == null) {
            return;
        }
        // The diamond amount is passed both as the cost and as the row's last argument.
        ValueChangeRow vcr = new ValueChangeRow(this.owner.skin, ResourceType.DIAMONDS, this.diamondAmount, ResourceType.GOLD, this.goldAmount, this.goldText, this.diamondAmount);
        BuyGoldDialog.addPopup(this.owner, vcr);

        final float step = 1/5f;
        // With step at 0.2, in and out are both 1, so each tween below lasts 0.2 seconds.
        final float in = 0.2f / step;
        final float out = 0.2f / step;

        // Transform is turned on so scale and origin affect how the row is drawn; it starts
        // invisible at zero scale and grows around a point a quarter across and halfway up.
        vcr.setTransform(true);
        vcr.getColor().a = 0;
        vcr.setScale(0.0f);
        vcr.setOrigin(vcr.getPrefWidth() * 0.25f, vcr.getPrefHeight() / 2);

        final float originScale = 1.0f;

        // Tween types 3 and 2 are handled by the tween accessor registered for the row's class.
        aurelienribon.tweenengine.Tween bubbleAlphaUp = aurelienribon.tweenengine.Tween.to(vcr, 3, 0.2f * in).target(originScale);
        SupportUtils.game.getTweenManager().add(bubbleAlphaUp);

        aurelienribon.tweenengine.Tween bubbleScaleUp = aurelienribon.tweenengine.Tween.to(vcr, 2, 0.2f * in).target(originScale + 0.2f);
        SupportUtils.game.getTweenManager().add(bubbleScaleUp);

        // Delayed by step, this starts as the 1.2 scale-up ends and brings the row back to 1.0,
        // giving a short overshoot.
        aurelienribon.tweenengine.Tween bubbleScaleDown = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(vcr, 2, 0.2f * out).target(originScale).delay(step);
        SupportUtils.game.getTweenManager().add(bubbleScaleDown);
    }
}
