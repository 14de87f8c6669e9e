/*
 * A paged grid of essence slot entries that HeroChooserPanel uses when HeroEssenceHelper returns
 * options. Selecting an item opens an AscendPanel for it with the unit, class, tier, minimum
 * rarity and handler captured at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.dialogs.AscendPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.Collection;

final class UnitChooserGrid extends PagedGearGrid {

    private HeroChooserPanel parentPanel;
    private HeroClass heroClass;
    private EssenceTier tier;
    private Tier minRarity;
    private UnitData unit;
    private ChestResultHandler callback;
    
    UnitChooserGrid(HeroChooserPanel parentPanel, AtlasSkin screen, Collection items, int columns, UnitData unit, HeroClass heroClass, EssenceTier tier, Tier minRarity, ChestResultHandler callback) {
        // The grid is laid out in three columns.
        super(screen, items, 3);
        this.parentPanel = parentPanel;
        this.unit = unit;
        this.heroClass = heroClass;
        this.tier = tier;
        this.minRarity = minRarity;
        this.callback = callback;
    }

   @Override
   public void onItemBound(SlotEntry entry) {
      // Nothing special needed when items are bound to the slots.
   }

   @Override
    public void onSelectionChanged(SlotEntry entry, ItemSlot last, ItemSlot current) {
       // The cast requires every item to be a SlotEntryView. A new AscendPanel opens on each
       // selection change, built from the chosen entry and the stored arguments.
       new AscendPanel(unit, heroClass, (SlotEntryView) entry, tier, minRarity, callback).show();
    }
    

    @Override
    public long getSelectedId() {
       // A constant 0 is returned on every call, whatever was selected last.
       return 0;
    }
}
