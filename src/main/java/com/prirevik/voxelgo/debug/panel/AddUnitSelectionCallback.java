/*
 * Applies a type picked in the unit picker to the dialog's unit, then refreshes the dialog's name,
 * role, size and class labels and its skill list so they describe the new type.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * The callback handler for the hero picker. Handles when a hero is selected.
 */
final class AddUnitSelectionCallback implements ValueCallback
{
	private AddUnitDialog dialog;
	
	AddUnitSelectionCallback(AddUnitDialog handler)
	{
		this.dialog = handler;
	}
	
	@Override
	public final void accept(Object value)
	{
		// The picker that AddUnitDialog builds holds only UnitType values, so the cast holds
		// there; any other value would throw ClassCastException.
		UnitType selectedUnit = (UnitType)value;
		// setUnit rebuilds the unit's skills and HP first, so the labels and the skill refresh
		// below read the new state.
		this.dialog.hero.setUnit(selectedUnit);
		
		this.dialog.nameLabel.setText( this.dialog.hero.unit.name() );
		this.dialog.roleLabel.setText( UnitStats.getUnitGroup(this.dialog.hero.unit).name() );
		this.dialog.sizeLabel.setText(UnitStats.getClassInfo(this.dialog.hero.unit).name());
		this.dialog.classLabel.setText( UnitStats.getPassive(this.dialog.hero.unit).name() );
		this.dialog.refreshSkills();
	}

}
