/*
 * Calls ServerRequests.redeemDailyQuests with false and null each time the attached widget fires a
 * change event. The screen and player data given to the constructor are kept in fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.PlayerData;

final class ExpeditionStartListener extends ChangeListener {
    private DebugScreen screen;
    private PlayerData item;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.redeemDailyQuests(false, null);
    }

    ExpeditionStartListener (DebugScreen screen, PlayerData item){
        this.screen= screen;
        this.item= item;
    }
}
