/*
 * Debug listener that raises the stored player's sign-in index by one and writes it back with the
 * last monthly sign-in unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class IncrementAmountListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        IncrementAmountListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Only the decrement clamps; here index + 1 is sent as is, so index 6 becomes 7.
            SupportUtils.setSignIns(this.player.getSigninIndex() + 1, this.player.getLastMonthlySignin());
        }
    }
