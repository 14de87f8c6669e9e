/*
 * Refreshes only the INTRO tutorial act through TutorialManager each time the attached widget
 * fires a change event, keeping a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class IntroListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        TutorialManager.refreshAct(TutorialType.INTRO);
    }

    IntroListener (DebugScreen screen){
        this.screen= screen;
    }
}
