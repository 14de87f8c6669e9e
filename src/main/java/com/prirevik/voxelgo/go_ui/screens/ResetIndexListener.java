/*
 * Debug listener that sets BattleScreen.zoomIndex to the position of 1.0 in
 * BattleScreen.ZOOM_LEVELS.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class ResetIndexListener extends ChangeListener {

        private DebugScreen screen;

        ResetIndexListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The index is looked up on each click, so it follows the current order of
            // ZOOM_LEVELS.
            BattleScreen.zoomIndex = BattleScreen.ZOOM_LEVELS.indexOf(1.0F);
        }
    }
