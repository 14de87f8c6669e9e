/*
 * Opens an enum selection dialog over BattleMode each time the attached widget fires a change
 * event. A DungeonStatsPredicate serves as the filter and a ResetObjectsCommand as the handler,
 * and each is built with this listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class OpenDialogListener2 extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new EnumSelectionDialog<>(BattleMode.class, new DungeonStatsPredicate(this), new ResetObjectsCommand(this)).show();
    }

    OpenDialogListener2(DebugScreen screen){
        this.screen= screen;
    }
}
