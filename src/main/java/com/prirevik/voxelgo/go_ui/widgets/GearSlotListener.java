/*
 * Forwards a click on a gear slot to the slot's ItemSelectListener with its unit and slot number,
 * and does nothing while no listener is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GearSlotListener extends VisibleClickListener {
    private GearSlot slot;

    GearSlotListener(GearSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        if(slot.listener != null) {
            slot.listener.onItemSelected(slot.unit, slot.gear);
        }
    }
}
