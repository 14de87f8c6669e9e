/*
 * Debug listener that raises the VIP level by ten, capped at VIPStats.getMaxLevel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class IncrementVip10Listener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        IncrementVip10Listener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // With a max of 15, VIP 8 would give min(18, 15) = 15, while VIP 2 would give 12.
            SupportUtils.setVipLevel(Math.min(player.getVipLevel() + 10, VIPStats.getMaxLevel()));
        }
    }
