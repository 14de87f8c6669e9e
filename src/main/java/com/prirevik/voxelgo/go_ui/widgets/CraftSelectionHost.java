package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.LinkedList;
import java.util.List;

/**
 * Selection state shared by a group of CraftPanels.
 */
public interface CraftSelectionHost {
    // The selected items, one per panel row
    LinkedList<LootItemKind> getSelectedHeroes();
    /**
     * CraftHeroToggleListener sets this to true after every change.
     */
    void setSelectionLocked(boolean state);
    // Returns a list of CraftPanels associated with the selection
    List<CraftPanel> getCraftPanels();
    UnitType getUnitType();
    SlotNumber getTargetSlot();
}
