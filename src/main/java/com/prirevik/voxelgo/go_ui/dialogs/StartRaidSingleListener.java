/*
 * Change handler for the single-raid button. It hides the window, reports the pressed actor to the
 * tutorial system, then starts exactly one raid; startRaids still checks tickets and stamina
 * itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class StartRaidSingleListener extends ChangeListener {
    private ChallengeSource raidInfo;
    private StartRaidWindow window;

    StartRaidSingleListener(StartRaidWindow startRaidWindow, ChallengeSource challengeSource) {
        this.window = startRaidWindow;
        this.raidInfo = challengeSource;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.window.hide();
        TutorialEvent.fireButtonPressed(event.getListenerActor());
        StartRaidWindow.startRaids(1, this.raidInfo);
    }
}
