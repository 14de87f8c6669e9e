/*
 * Debug listener that raises the team level by one, capped at
 * TeamLevelStats.getEffectiveMaxLevel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class IncrementTeamLevelListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        IncrementTeamLevelListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // At the cap the level stays put: with a max of 60, raw level 60 gives min(61, 60) =
            // 60, while raw 12 gives 13.
            SupportUtils.setTeamLevel(Math.min(this.player.getTeamLevelRaw() + 1, TeamLevelStats.getEffectiveMaxLevel()));
        }
    }
