/*
 * Debug listener that builds a fresh DebugHeroEditorScreen on each click and shows it through the
 * debug screen's uiManager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class OpenHeroEditorListener extends ChangeListener {

        private DebugScreen screen;

        OpenHeroEditorListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The editor screen object is not reused between clicks.
            screen.uiManager.showScreen(new DebugHeroEditorScreen());
        }
    }
