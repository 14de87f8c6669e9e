/*
 * Calls TutorialManager.reportStoryStep with 10000 each time the attached widget fires a change
 * event. ZeroCooldownListener makes the same call with 0 instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class TenSecondCooldownListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        TutorialManager.reportStoryStep(10000);
    }

    TenSecondCooldownListener (DebugScreen screen){
        this.screen= screen;
    }
}
