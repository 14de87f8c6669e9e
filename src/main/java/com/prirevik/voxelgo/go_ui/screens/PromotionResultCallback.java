/*
 * Connects the unlock dialog to the server. accept receives the dialog's result and, on
 * confirmation, sends the unlock request with this object as its callback. onResult then refreshes
 * the hero screen and shows the reveal screen for the unlocked type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import app.SupportUtils;

class PromotionResultCallback implements GameCallback, IntCallback {

    final LockedHeroClickListener owner;

    PromotionResultCallback(LockedHeroClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int result) {
        // Any result other than CONFIRMED sends nothing.
        if (result == ConfirmDialogResult.CONFIRMED) {
            ServerRequests.unlockHero(this.owner.unit.getUnitType(), this);
        }
    }

    @Override
    public void onResult(boolean success, Object response) {
        // A failed request changes nothing on screen.
        if (success) {
            this.owner.screen.refreshContent();
            SupportUtils.game.getScreenManager().showScreen(new HeroRevealScreen(this.owner.unit.getUnitType(), ""));
        }
    }
}
