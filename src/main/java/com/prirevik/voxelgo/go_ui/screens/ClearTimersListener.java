/*
 * Calls TutorialManager.refreshAllActs, with no act type, on each change event. IntroListener
 * differs from this: it refreshes only the INTRO act.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class ClearTimersListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        TutorialManager.refreshAllActs();
    }

    ClearTimersListener (DebugScreen screen){
        this.screen= screen;
    }
}
