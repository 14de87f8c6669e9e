/*
 * Debug listener that writes the stored player's current sign-in index and last monthly sign-in
 * back unchanged through SupportUtils.setSignIns.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.PlayerData;

final  class SetCurrentAmountListener extends ChangeListener {

        private DebugScreen screen;
private PlayerData player;
        SetCurrentAmountListener( DebugScreen screen, PlayerData player) {
            this.screen = screen;
this.player = player;
        }

        public void changed(ChangeEvent event, Actor actor) {
            // Both values come from the PlayerData captured at construction and are read at click
            // time.
            SupportUtils.setSignIns(this.player.getSigninIndex(), this.player.getLastMonthlySignin());
        }
    }
