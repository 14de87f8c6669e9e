/*
 * Debug listener that tells the game's updater to abort its downloads.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class ResetProgressListener extends ChangeListener {

        private DebugScreen screen;

        ResetProgressListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Goes through SupportUtils.game, so it acts on the global updater, not on anything
            // the debug screen holds.
            SupportUtils.game.getUpdater().abortDownloads();
        }
    }
