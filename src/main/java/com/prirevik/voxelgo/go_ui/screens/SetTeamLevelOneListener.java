/*
 * Debug listener that sets the team level to 1, the same floor DecrementTeamLevelListener clamps
 * to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final  class SetTeamLevelOneListener extends ChangeListener {

        private DebugScreen screen;

        SetTeamLevelOneListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The value is fixed and ignores the player's current level.
            SupportUtils.setTeamLevel(1);
        }
    }
