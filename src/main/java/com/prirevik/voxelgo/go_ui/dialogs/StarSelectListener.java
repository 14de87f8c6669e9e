/*
 * Click handler for one gear slot in UnitTierSelector that toggles the selected stat and stores
 * the slot and tier index of the selection. After each click it asks the selector to rebuild, so
 * the details table moves under the clicked tier or disappears.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class StarSelectListener extends VisibleClickListener {

    StarSelectListener(UnitTierSelector owner, LootItemKind stat, SlotNumber slot, int index) {
        this.owner = owner;
        this.stat = stat;
        this.slot = slot;
        this.starIndex = index;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The match is by stat alone, so clicking the same stat in another tier also clears the
        // selection rather than moving it.
        if (this.owner.selectedStat == this.stat) {
            // Slot and star keep their old values, and refresh ignores them while selectedStat is
            // null.
            this.owner.selectedStat = null;
            this.owner.refresh();
        } else {
            this.owner.selectedStat = this.stat;
            this.owner.selectedSlot = this.slot;
            this.owner.selectedStar = this.starIndex;
            this.owner.refresh();
        }
    }

    private int starIndex;
    private UnitTierSelector owner;
    private LootItemKind stat;
    private SlotNumber slot;
}
