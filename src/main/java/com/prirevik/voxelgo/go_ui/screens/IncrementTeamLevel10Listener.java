/*
 * Debug listener that raises the team level by ten, capped at
 * TeamLevelStats.getEffectiveMaxLevel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class IncrementTeamLevel10Listener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        IncrementTeamLevel10Listener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Math.min applies the cap: if the max were 60, raw level 55 would give min(65, 60) =
            // 60, while raw level 20 would give 30.
            SupportUtils.setTeamLevel(Math.min(this.player.getTeamLevelRaw() + 10, TeamLevelStats.getEffectiveMaxLevel()));
        }
    }
