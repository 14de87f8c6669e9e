/*
 * Debug listener that sets the VIP level to 0, the same floor DecrementVipListener clamps to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class ZeroAmountListener extends ChangeListener {

        private DebugScreen screen;

        ZeroAmountListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Fixed value, independent of the player's current level.
            SupportUtils.setVipLevel(0);
        }
    }
