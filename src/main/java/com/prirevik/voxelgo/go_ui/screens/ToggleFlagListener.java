/*
 * Debug listener that flips the updater's test-download setting and then refreshes its label text
 * from DebugScreen.contentDownloadLabel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final  class ToggleFlagListener extends ChangeListener {

        private DebugScreen screen;
private WrappedTextButton label;
        ToggleFlagListener( DebugScreen screen, WrappedTextButton label) {
            this.screen = screen;
this.label = label;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The new value is the negation of the current one, read from the updater itself.
            SupportUtils.game.getUpdater().setTestDownloadEnabled(!SupportUtils.game.getUpdater().isTestDownloadEnabled());
            // The label is set after the toggle, so it is built from the new state.
            this.label.setText(DebugScreen.contentDownloadLabel());
        }
    }
