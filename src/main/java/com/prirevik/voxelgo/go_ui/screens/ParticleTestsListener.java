/*
 * Runs the particle tests of the debug screen's asset manager each time the attached widget fires
 * a change event, so the stored screen must be non-null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ParticleTestsListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.assetManager.runParticleTests();
    }

    ParticleTestsListener (DebugScreen screen){
        this.screen= screen;
    }
}
