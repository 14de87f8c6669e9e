/*
 * Opens a chest dialog when its actor fires a libGDX change event. The reward source given at
 * construction picks the dialog type, and the event stage is passed to whichever dialog opens. A
 * fresh dialog is built on every change, so repeated clicks each show a new one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.dialogs.ChestRewardDialog;
import com.prirevik.voxelgo.go_ui.dialogs.EventChestDialog;
import com.prirevik.voxelgo.network.messages.RewardSource;

final class ChallengeStartListener extends ChangeListener {
    
    private ChestPanel parentScreen;
    private BasicChestsScreen arenaScreen;
    private RewardSource challengeType;
    private EventBonusManager stage;

    ChallengeStartListener(ChestPanel parent, BasicChestsScreen arena, RewardSource challenge, EventBonusManager stage) {
        this.parentScreen = parent;
        this.arenaScreen = arena;
        this.challengeType = challenge;
        this.stage = stage;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // EVENT sources get the event chest dialog; every other source falls to the standard chest
        // reward dialog.
        if (this.challengeType == RewardSource.EVENT) {
            (new EventChestDialog(this.challengeType, this.stage)).show();
        } else {
            (new ChestRewardDialog(this.challengeType, this.stage)).show();
        }
    }
}
