/*
 * Change handler for the green ten-raid button, which appears only when maxRaids exceeds 10 and
 * multi-raid is unlocked. It hides the window, reports the press to the tutorial system, then
 * starts ten raids.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class StartRaidTenListener extends ChangeListener {
    private ChallengeSource raidInfo;
    private StartRaidWindow window;

    StartRaidTenListener(StartRaidWindow startRaidWindow, ChallengeSource challengeSource) {
        this.window = startRaidWindow;
        this.raidInfo = challengeSource;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.window.hide();
        TutorialEvent.fireButtonPressed(event.getListenerActor());
        StartRaidWindow.startRaids(10, this.raidInfo);
    }
}
