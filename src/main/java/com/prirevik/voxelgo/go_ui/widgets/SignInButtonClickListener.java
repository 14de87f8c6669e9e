/*
 * Handles the sign-in button: it records whether the user already owns the unit for the current
 * reward, reads the claim status of the reward's day, and sends the claim request with a callback
 * that holds the panel and that status.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

final class SignInButtonClickListener extends ChangeListener {
    private SignInPanel2 panel;

    SignInButtonClickListener(SignInPanel2 panel2) {
        this.panel = panel2;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UnitType itemType = ItemStats.getUnitForItem(this.panel.rewardIcon.getCurrentReward().itemType);
        // signedIn is true only when the player already has the reward's hero.
        this.panel.signedIn = SupportUtils.game.getUser().getUnitData(itemType) != null;
        // The status is read before the request is sent, so the callback receives the status as it
        // was before this claim.
        ClaimableStatus status = DailySignin.getClaimStatus(SupportUtils.game.getUser(), panel.rewardIcon.getDay());
        // The claim result is handled asynchronously by SignInRewardCallback, not here.
        ServerRequests.claimSigninReward(this.panel.rewardIcon.getDay(), new SignInRewardCallback(panel, status));

    }
}
