/*
 * Debug listener that resets sign-in state by calling SupportUtils.setSignIns with index 0 and
 * last monthly sign-in 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class ResetCurrencyListener extends ChangeListener {

        private DebugScreen screen;

        ResetCurrencyListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Both values are fixed, so the click ignores the player's current data.
            SupportUtils.setSignIns(0, 0L);
        }
    }
