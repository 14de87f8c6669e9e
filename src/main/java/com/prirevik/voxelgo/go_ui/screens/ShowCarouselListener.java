/*
 * Debug listener that opens a new CarouselDialog on each click.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.CarouselDialog;

final  class ShowCarouselListener extends ChangeListener {

        private DebugScreen screen;

        ShowCarouselListener( DebugScreen screen) {
            this.screen = screen;
        }

        /**
         * Each click builds and shows a fresh dialog; no earlier dialog object is reused.
         */
        public void changed(ChangeEvent event, Actor actor) {
            (new CarouselDialog()).show();
        }
    }
