/*
 * Button listener that empties the simulator's team editors. On each click it walks the owning
 * screen's lineups list as it stands at that moment and calls clearTeam on every editor in order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;

import java.util.Iterator;

final class ClearLineupsListener extends ChangeListener {
    private CombatSimScreen owner;

    ClearLineupsListener(CombatSimScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Iterator<TeamEditorTable> it = this.owner.lineups.iterator();
        while (it.hasNext()) {
            it.next().clearTeam();
        }
    }
}
