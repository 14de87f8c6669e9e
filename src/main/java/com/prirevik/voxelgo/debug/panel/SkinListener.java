/*
 * Handles the Skins button by listing DEFAULT followed by every loot item kind whose skin unit
 * equals the hero's current unit type, then showing a UnitPicker. SkinSelectionCallback writes the
 * pick back through this listener's package-visible panel field.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class SkinListener extends ChangeListener
{
	final UnitEditPanel panel;
    private TeamEditorTable owner;
    
    SkinListener(UnitEditPanel panel, TeamEditorTable owner)
    {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        Array<LootItemKind> items = new Array<LootItemKind>();
        // DEFAULT is always the first choice, so a skin can be chosen even when no item matches
        // the unit.
        items.add(LootItemKind.DEFAULT);
        for (LootItemKind itemKind : LootItemKind.cachedValues())
        {
            // The filter reads panel.hero.unit at click time, so changing the unit first changes
            // which skins are offered.
            if (ItemStats.getSkinUnit(itemKind) == panel.hero.unit) items.add(itemKind);
        }
        UnitPicker<LootItemKind> picker = new UnitPicker<LootItemKind>("Select Skin", items, new SkinSelectionCallback(this), 1);
        picker.show();
    }
}
