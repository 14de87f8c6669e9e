/*
 * Debug listener that sets the team level straight to TeamLevelStats.getEffectiveMaxLevel(), the
 * same cap the increment listeners clamp to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

final  class MaxTeamLevelListener extends ChangeListener {

        private DebugScreen screen;

        MaxTeamLevelListener( DebugScreen screen) {
            this.screen = screen;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The cap is read at click time, not at construction.
            SupportUtils.setTeamLevel(TeamLevelStats.getEffectiveMaxLevel());
        }
    }
