/*
 * Ties one lineup button to its slot: when the button changes, the simulator screen's unit picker
 * opens for that slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LineupChoiceListener extends ChangeListener {
    private LineupChooserDialog dialog;
    /**
     * Slot handed to the picker when this button changes.
     */
    private LineupSlot slot;

    LineupChoiceListener(LineupChooserDialog dialog, LineupSlot slot) {
        super();
        this.dialog = dialog;
        this.slot = slot;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        RandomCombatSimulatorScreen.showUnitPicker(this.slot);
    }
}
