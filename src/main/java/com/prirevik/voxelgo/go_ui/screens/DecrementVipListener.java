/*
 * Debug listener that lowers the VIP level by one through SupportUtils.setVipLevel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class DecrementVipListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        DecrementVipListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Clamped at 0, so VIP 0 stays 0 while VIP 3 becomes 2.
            SupportUtils.setVipLevel(Math.max(0, player.getVipLevel() - 1));
        }
    }
