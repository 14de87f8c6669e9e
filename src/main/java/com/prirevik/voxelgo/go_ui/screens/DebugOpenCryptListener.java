/*
 * On change, it loads the how-to-play content for the crypt feature and shows it in a
 * HowToPlayView. The tutorial view can then be checked without going to that feature.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.g.HowToPlayLoader;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class DebugOpenCryptListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenCryptListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // HowToPlayLoader.load picks the content by FeatureType, so the same line with another
        // constant would show that feature's pages.
        new HowToPlayView(HowToPlayLoader.load(FeatureType.CRYPT)).show();
    }
}
