/*
 * When a subclass row's remove button changes, removes that subclass from the shared allowed list
 * and deletes its row from the open dialog's table.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.HeroClass;

final class RemoveSubclassListener extends ChangeListener {
    private AllowedSubclassesDialog dialog;
    private HeroClass subclass;
    private Table row;

    RemoveSubclassListener(AllowedSubclassesDialog dialog, HeroClass subclass, Table row) {
        super();
        this.dialog = dialog;
        this.subclass = subclass;
        this.row = row;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The false flag matches by equals, not identity, and only the first matching entry is
        // removed.
        RandomCombatSimulatorScreen.allowedAscensions.removeValue(this.subclass, false);
        this.dialog.contentTable.removeActor(this.row);
    }
}
