/*
 * Debug listener that lowers the team level by one through SupportUtils.setTeamLevel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class DecrementTeamLevelListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        DecrementTeamLevelListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Math.max keeps the result at least 1: raw level 1 gives max(1, 0) = 1, while raw
            // level 5 gives 4.
            SupportUtils.setTeamLevel(Math.max(1, player.getTeamLevelRaw() - 1));
        }
    }
