/*
 * Dialog that ArenaTeamPanel uses to fill or edit a slot. When there is no unit yet, it starts
 * from the panel's default unit. Its picker lists only special unit types, narrowed to NPCs when
 * the panel is in NPC line mode, and the chosen type flows back through AddUnitSelectionCallback.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.screens.WarSide;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * A dialog that pops up to allow the user to edit a Hero slot.
 */
public final class AddUnitDialog extends UnitEditPanel
{
	private ArenaTeamPanel panel;
	
	public AddUnitDialog(ArenaTeamPanel panel, String title, int slotID, SimUnit slot)
	{
		super(panel, title, slotID, slot);
		
		this.panel = panel;
		
		// An empty slot arrives as a null unit, so the dialog starts from the panel's default unit
		// instead.
		if (this.hero == null)
		{
			this.hero = panel.newDefaultUnit();
		}
	}
	
	@Override
	protected final void pickUnit()
	{
		Array<UnitType> heroes = new Array<UnitType>();
		for (UnitType type : UnitType.getValues())
		{
			if (type == UnitType.DEFAULT) continue;
			// Only special units are offered; in NPC_LINE mode they must also be NPCs, and in any
			// other mode every special unit passes.
			if (!UnitStats.isSpecialUnit(type)) continue;
			if (this.panel.mode == WarSide.NPC_LINE)
			{
				// NPC
				if (!UnitStats.isNpc(type)) continue;
			}
			else
			{
				// Hero
			}
			heroes.add(type);
		}
		heroes.sort(TeamEditorTable.unitSortComparator);
		// The list is shown in one column, and AddUnitSelectionCallback applies the picked type to
		// this dialog's unit.
		UnitPicker<UnitType> picker = new UnitPicker<UnitType>("Select Unit", heroes, new AddUnitSelectionCallback(this), 1);
		picker.show();
	}
}
