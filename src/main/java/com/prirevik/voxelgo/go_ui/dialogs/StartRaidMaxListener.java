/*
 * Change handler for the green max-raid button. It hides the window, reports the press to the
 * tutorial system, then starts as many raids as the window's maxRaids.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class StartRaidMaxListener extends ChangeListener {
    private ChallengeSource raidInfo;
    private StartRaidWindow window;

    StartRaidMaxListener(StartRaidWindow startRaidWindow, ChallengeSource challengeSource) {
        this.window = startRaidWindow;
        this.raidInfo = challengeSource;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.window.hide();
        TutorialEvent.fireButtonPressed(event.getListenerActor());
        // maxRaids is read from the window at click time, holding the value its constructor fixed.
        StartRaidWindow.startRaids(this.window.maxRaids, this.raidInfo);
    }
}
