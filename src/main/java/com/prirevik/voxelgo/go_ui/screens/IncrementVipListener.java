/*
 * Debug listener that raises the VIP level by one, capped at VIPStats.getMaxLevel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class IncrementVipListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        IncrementVipListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // At the maximum the click sends the same level again; below it, VIP 4 becomes 5.
            SupportUtils.setVipLevel(Math.min(player.getVipLevel() + 1, VIPStats.getMaxLevel()));
        }
    }
