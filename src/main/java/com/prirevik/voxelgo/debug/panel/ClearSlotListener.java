/*
 * Clears one team slot: on a change event it sets the owner's slots entry at the stored index to
 * null, then asks the owner to show the add button for that slot.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClearSlotListener extends ChangeListener
{
    private TeamEditorTable owner;
    private int slot;
    
    ClearSlotListener(TeamEditorTable owner, int slot)
    {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        // The slot is emptied before the button is swapped, so the add button appears for a slot
        // that already holds null.
        owner.slots.set(slot, null);
        owner.showAddButton(slot);
    }
}
