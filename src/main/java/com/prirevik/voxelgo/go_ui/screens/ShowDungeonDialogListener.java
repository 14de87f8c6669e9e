/*
 * Opens an enum selection dialog over BattleMode on each change event. DungeonMessageFilter
 * narrows the choices to dungeon types, and DungeonMessageHandler reveals the picked dungeon and
 * then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ShowDungeonDialogListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new EnumSelectionDialog<>(BattleMode.class, new DungeonMessageFilter(this), new DungeonMessageHandler(this)).show();
    }

    ShowDungeonDialogListener (DebugScreen screen){
        this.screen= screen;
    }
}
