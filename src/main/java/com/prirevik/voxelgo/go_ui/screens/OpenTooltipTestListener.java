/*
 * Debug listener that shows a new TooltipTestScreen, from the dialogs package, through the game's
 * screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.TooltipTestScreen;

final  class OpenTooltipTestListener extends ChangeListener {

        private DebugScreen screen;

        OpenTooltipTestListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Unlike the other open listeners, this goes through
            // SupportUtils.game.getScreenManager() rather than the debug screen's uiManager.
            SupportUtils.game.getScreenManager().showScreen(new TooltipTestScreen());
        }
    }
