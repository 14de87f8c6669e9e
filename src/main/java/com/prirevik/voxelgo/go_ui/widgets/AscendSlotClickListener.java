/*
 * Opens an ascend panel for one essence slot when that slot is clicked. It passes along the unit,
 * hero class, essence entry, tier, minimum rarity and result handler it captured at construction.
 * HeroChooserPanel attaches one instance to each matching essence in its fallback grid.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AscendPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;

final class AscendSlotClickListener extends VisibleClickListener {

    private HeroChooserPanel chooser;
    private HeroClass heroClass;
    private EssenceTier tier;
    private Tier minRarity;
    private UnitData unit;
    private SlotEntryView entry;
    private ChestResultHandler callback;

    AscendSlotClickListener(HeroChooserPanel chooser, UnitData unit, HeroClass heroClass, SlotEntryView entry, EssenceTier tier, Tier minRarity, ChestResultHandler callback) {
        super();
        this.chooser = chooser;
        this.unit = unit;
        this.heroClass = heroClass;
        this.entry = entry;
        this.tier = tier;
        this.minRarity = minRarity;
        this.callback = callback;
    }

    @Override
    public void onClick(InputEvent event) {
       // A new panel is built on every click from the same captured arguments. This listener does
       // not remove the chooser itself, unlike the hero portrait listeners.
       new AscendPanel(unit, heroClass, entry, tier, minRarity, callback).show();
    }

}
