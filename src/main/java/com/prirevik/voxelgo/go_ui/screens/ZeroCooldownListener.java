/*
 * Calls TutorialManager.reportStoryStep with 0 each time the attached widget fires a change event.
 * TenSecondCooldownListener makes the same call with 10000 instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class ZeroCooldownListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        TutorialManager.reportStoryStep(0);
    }

    ZeroCooldownListener (DebugScreen screen){
        this.screen= screen;
    }
}
