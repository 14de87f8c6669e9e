/*
 * Handles the Prestige Items button by building a fixed list of six prestige item types and
 * showing a UnitPicker over them. The picker's PrestigeSelectionCallback is given this listener
 * and reaches the panel through it, which is why panel is package-visible and final.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

final class PrestigeListener extends ChangeListener
{
	/**
	 * Read by PrestigeSelectionCallback to reach the hero being edited.
	 */
	final UnitEditPanel panel;
    private TeamEditorTable owner;
    
    PrestigeListener(UnitEditPanel panel, TeamEditorTable owner)
    {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        // A fresh list is built on every click, in this fixed order, and it does not depend on the
        // current hero.
        Array<PrestigeItemType> items = new Array<PrestigeItemType>();
        items.add(PrestigeItemType.PRESTIGE_BIRD_MACAW);
        items.add(PrestigeItemType.PRESTIGE_DOG_PACK);
        items.add(PrestigeItemType.PRESTIGE_BIRD_WHITE);
        items.add(PrestigeItemType.PRESTIGE_WING_BAT);
        items.add(PrestigeItemType.PRESTIGE_BUTTERFLY_MONARCH);
        items.add(PrestigeItemType.PRESTIGE_BUTTERFLY_RAINBOW);
        
        // The callback holds this listener rather than the panel, and it writes to the panel's
        // hero only when an item is picked.
        UnitPicker<PrestigeItemType> picker = new UnitPicker<PrestigeItemType>("Select Prestige Item", items, new PrestigeSelectionCallback(this), 1);
        picker.show();
    }
}
