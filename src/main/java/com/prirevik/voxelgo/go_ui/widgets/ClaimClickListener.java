/*
 * Sends a claim request for the reward cell's current day, with the screen's reward data and event
 * id, when the sign-in panel's claim button is pressed; the reply goes to a new ClaimCallback
 * bound to the same panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;

final class ClaimClickListener extends ChangeListener {
    
    private SignInPanel panel;
    
    ClaimClickListener(SignInPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.devotionTreeClaimReward(panel.screen.getRewardData(), panel.screen.getEventId(), panel.rewardPanel.getDay(), new ClaimCallback(panel));
    }
}
