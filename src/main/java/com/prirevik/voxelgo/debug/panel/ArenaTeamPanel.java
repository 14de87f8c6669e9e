/*
 * Team editor for arena or NPC-line teams. It lays out five slots with no footer and opens
 * AddUnitDialog for both adding and editing. It picks its default unit by mode. The mode field is
 * set only after the base constructor has run buildLayout, so layout code must not depend on it.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.WarSide;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Contains the UI components to handle editing a team.
 */
public final class ArenaTeamPanel extends TeamEditorTable
{
	/**
	 * Compared with WarSide.NPC_LINE to switch the default unit and the picker's list to NPCs;
	 * AddUnitDialog reads it directly.
	 */
	int mode;
	
	public ArenaTeamPanel(AtlasSkin context, int mode, String teamLabel, DebugTeam teamModel)
	{
		super(context, teamLabel, teamModel);
		
		this.mode = mode;
	}
	
	@Override
	public final void clearTeam()
	{
		for (int i = 0; i < slots.size; i++)
		{
			if (this.slots.get(i) != null)
			{
				// toBattleUnit can reset a slot's item to DEFAULT when its skin does not match the
				// unit, so this pass may change the stored units before they are dropped.
				UnitData data = this.slots.get(i).toBattleUnit(false);
				data.removeStat(BattleMode.COMBAT_SIM);
			}
		}
		// The base class then nulls every slot and restores its add button.
		super.clearTeam();
	}
	
	@Override
	protected final void buildLayout(String teamLabel, AtlasSkin context)
	{
		// Builds five empty slots, which the parent constructor then fills from the team model;
		// its units past the fifth are dropped.
		this.context = context;

		// Replaces the array the base constructor created, so this panel holds exactly five null
		// slots.
		this.slots = new Array<SimUnit>();
		this.add(WidgetFactory.titleLabel(teamLabel)).expandX().padTop(UiIconPaths.scaleDp(5));
		this.row();

		// Populate slotRows/slots with default data
		for (int i = 0; i < 5; i++)
		{
			Table slotRow = new Table();
			this.slotRows.add(slotRow);
			this.slots.add(null); // Start the team out with nothing
		}
		
		for (Table slotRow : slotRows)
		{
			this.add(slotRow).expand().pad(UiIconPaths.scaleDp(3));
			this.row();
		}
		
		for (int i = 0; i < slotRows.size; i++)
		{
			showAddButton(i);
		}
	}

	@Override
	protected final void openAddHeroDialog(int slotNumber)
	{
		// The current slot value is passed as is; a null empty slot makes the dialog start from
		// newDefaultUnit.
		AddUnitDialog d = new AddUnitDialog(this, "Add Hero", slotNumber, this.slots.get(slotNumber));
		d.show();
	}

	@Override
	protected final SimUnit newDefaultUnit()
	{
		UnitType unitStart = UnitType.DARK_MAGICAL_GIRL;

		// NPC lines start with an NPC minion and other modes with the base table's unit; promotion
		// is 1 here instead of the base table's 0.
		if (this.mode == WarSide.NPC_LINE)
			unitStart = UnitType.NPC_CLUB_MINION;

		return SimUnit.create(unitStart, CombatHelper.DEFAULT_CURRENCY, 5, TeamLevelStats.getMaxLevel(), 1);
	}
}
