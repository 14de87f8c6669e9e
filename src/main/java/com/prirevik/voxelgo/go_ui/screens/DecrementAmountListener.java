/*
 * Debug listener that lowers the sign-in index by one and writes it back with the player's last
 * monthly sign-in unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class DecrementAmountListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        DecrementAmountListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // The current index is read from the game's user, not from the stored player; Math.max
            // clamps at 0, so from index 0 a click sends 0 again, and from 4 it sends 3.
            SupportUtils.setSignIns(Math.max(0, SupportUtils.game.getUser().getSigninIndex() - 1), this.player.getLastMonthlySignin());
        }
    }
