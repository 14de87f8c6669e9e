/*
 * Calls refresh on the screen reached through the given BattleControlsCallback each time a change
 * event reaches the actor this listener is attached to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener2 extends ChangeListener {

    private BattleControlsCallback screen;
    
    RefreshListener2(BattleControlsCallback screen) { this.screen = screen; }
    
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.screen.screen.refresh();
    }
}
