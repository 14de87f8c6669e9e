/*
 * Decides what happens when a unit is chosen or dropped onto a lineup slot, and applies the result
 * to the panel's slot map, selector states and hero list. A row check runs first: the first
 * getFrontSize(formation) slots refuse BACK units and the rest refuse FRONT units, and a mismatch
 * shows a notice and returns false. Otherwise the unit fills, clears, moves, swaps or replaces a
 * slot, and a repeat of its type elsewhere may be reset to an empty UnitData. The selector is then
 * refreshed and given the new total power, a landing sound plays and a tutorial event is sent.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

/** Implementation for selecting / rearranging heroes */
final class LineupHeroSelector implements UnitSlotFilter {
	/**
	 * Shared panel; every branch below edits its unitsBySlot map (slot index to UnitData),
	 * teamSelector and unitList directly.
	 */
	private TeamSelectPanel screen;
	
	LineupHeroSelector(TeamSelectPanel screen) {
		this.screen = screen;
	}
	
	/**
	 * Only the row check returns false; all other paths change state and return true.
	 */
	@Override
	public final boolean matches(HeroPortrait cell, final UnitData data, int index, boolean selected) {
		
		 /* Do a lineup filter check */
        if (UnitStats.getClassInfo(data.getUnitType()) == BattleSide.FRONT) {
            // Example: with a front size of 2, slots 0 and 1 are front, so a FRONT unit dropped on
            // slot 3 is refused.
            if (index >= FormationUtil.getFrontSize(screen.formation)) { // front units in back spots
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.frontUnitInBackSlot);
                return false;
            }
        } else if (UnitStats.getClassInfo(data.getUnitType()) == BattleSide.BACK) {
        	if (index < FormationUtil.getFrontSize(screen.formation)) { // back units in front spots
        		SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.backUnitInFrontSlot);
                return false;
            }
        }
         
		// Set only when a tap fills an empty slot, so that fill skips the drag handling below but
		// still reaches the repeat check at the end.
		boolean filled = false;
		if (selected) {
			// A slot holding a UnitType.DEFAULT entry counts as empty.
			if (screen.unitsBySlot.get(index).getUnitType().equals(UnitType.DEFAULT)) {
				// Filling a gap.
				filled = true;
				screen.unitsBySlot.put(index, data);
				screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
				screen.unitList.setHeroChecked(data, true, true);
				// When the user has their own record for this unit type, that record is checked in
				// the list as well.
				if (SupportUtils.game.getUser().getUnitData(data.getUnitType()) != null) {
					screen.unitList.setHeroChecked(SupportUtils.game.getUser().getUnitData(data.getUnitType()), true, false);
				}
			}
			else if (screen.unitsBySlot.get(index).equals(data)){
				// When clicking on a selected unit, remove it and replace with default.
				screen.unitsBySlot.put(index, new UnitData());
				screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
				screen.unitList.setHeroChecked(data, false, false);
				cell.setChooserSelected(false);
			}
			}
		// Only make d&d changes if the unit is actually selected.
		if (!filled && screen.unitsBySlot.containsValue(data) && !data.isFavorite()) {
			EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));
			// Dragging a filled spot onto my default spot
			if (screen.unitsBySlot.get(index).getUnitType().equals(UnitType.DEFAULT)) {
				screen.unitsBySlot.put(index, data);
				screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
				// Clears the unit's old slot so a move leaves no copy: data in slot 1 dropped on
				// empty slot 4 puts data in 4 and an empty UnitData in 1.
				for (Integer spot : screen.unitsBySlot.keySet()) {
					if(spot != index) {
						if(screen.unitsBySlot.get(spot).getUnitType().equals(data.getUnitType())) {
							screen.unitsBySlot.put(spot, new UnitData());
							screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
							screen.unitList.setHeroChecked(data, true, true);
							break; // only the first repeat is cleared
						}
					}
				}
			}
			
			else if (screen.unitsBySlot.get(index).equals(data)) {
				// When dragging a unit onto itself, remove it and replace with default.
				screen.unitsBySlot.put(index, new UnitData());
				screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
				screen.unitList.setHeroChecked(data, false, false);
				if(data.isFavorite()) {
					cell.setChooserSelected(false);
				}
			}
			
			// Swapping units
			else if (!screen.unitsBySlot.get(index).getUnitType().equals(UnitType.DEFAULT)
					&& screen.unitsBySlot.containsValue(data)){
				if (screen.unitsBySlot.containsValue(data)) {
					UnitData dataFavIndex = screen.unitsBySlot.get(index);
					// Example: A in slot 0, B in slot 2, A dropped on slot 2. B is saved, the loop
					// finds A at slot 0, then slot 0 gets B and slot 2 gets A.
					for(Integer spot : screen.unitsBySlot.keySet()) {
						if(screen.unitsBySlot.get(spot).equals(data)) {
							screen.unitsBySlot.put(spot, dataFavIndex);
							screen.unitsBySlot.put(index, data);
							break;
						}
					}
				} 
				else {
					screen.unitList.setHeroChecked(screen.unitsBySlot.get(index), false, false);
					screen.unitsBySlot.put(index, data);
					screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
					screen.unitList.setHeroChecked(data, true, true);
					// There may be a repeat unit lingering, if so replace with default
					for (Integer spot : screen.unitsBySlot.keySet()) {
						if(spot != index) {
							if(screen.unitsBySlot.get(spot).getUnitType().equals(data.getUnitType())) {
								screen.unitList.setHeroChecked(data, true, true);
								screen.unitsBySlot.put(spot, new UnitData());
								screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
							}
						}
					}
				}
				
			}
			screen.teamSelector.refresh();

            SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
		
			// Total power counts only non-empty slots; powers 120 and 80 plus one empty slot give
			// 200.
			int power = 0;
			for (UnitData unit : screen.unitsBySlot.values()) {
				if (!unit.getUnitType().equals(UnitType.DEFAULT)) {
					power += unit.getPower();
			}
			}
                
			screen.teamSelector.onPowerChanged(power, true);
			return true;
		}
		

		// Replace a unit with a different one.
		if(!screen.unitsBySlot.get(index).getUnitType().equals(UnitType.DEFAULT) &&
				!screen.unitsBySlot.get(index).equals(data)) {
			// The displaced unit is unchecked in the list before the new one takes its slot.
			screen.unitList.setHeroChecked(screen.unitsBySlot.get(index), false, false);
			screen.unitsBySlot.put(index, data);
			screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
			screen.unitList.setHeroChecked(data, true, true);

		}
		// No unit in this spot, fill it up.
		else if (!selected) {
			screen.unitsBySlot.put(index, data);
			screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
			screen.unitList.setHeroChecked(data, true, true);
	
		}
		
		// There may be a repeat unit lingering, if so replace with default
		for (Integer spot : screen.unitsBySlot.keySet()) {
			if(spot != index) {
				if(screen.unitsBySlot.get(spot).getUnitType().equals(data.getUnitType())) {
					screen.unitsBySlot.put(spot, new UnitData());
					screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
					screen.unitList.setHeroChecked(data, true, true);
					screen.unitsBySlot.put(index, data);
					screen.teamSelector.getStates().put(index, LineupSelectionMode.MANUAL);
					break; // only the first repeat is cleared
				}
			}
		}
             
       screen.teamSelector.refresh();
			int power = 0;
			for (UnitData unit : screen.unitsBySlot.values()) {
				if (!unit.getUnitType().equals(UnitType.DEFAULT)) {
					power += unit.getPower();
			}
			}

			screen.teamSelector.onPowerChanged(power, true);

            SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
            
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));
		return true;
	}
}
