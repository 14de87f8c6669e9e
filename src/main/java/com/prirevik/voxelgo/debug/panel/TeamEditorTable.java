/*
 * Scene2D table for editing a debug team: a title, then one row per slot holding either an Add
 * Unit button or the unit's picture, name button and X button. The slots array and slotRows are
 * parallel by index, with null marking an empty slot, and setSlot and clearTeam keep each row's
 * widgets in step with the array. The constructor calls the overridable buildLayout before filling
 * slots from the team model. toSimTeam turns the filled slots into a Formation keyed by slot
 * index.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Contains the UI components to handle editing a team.
 */
public class TeamEditorTable extends Table
{
	public static Comparator<UnitType> unitNameComparator = new NameComparator();
	/**
	 * unitSortComparator orders the unit list that AddUnitDialog's picker shows.
	 */
	public static Comparator<UnitType> unitSortComparator = new TitleComparator();
	
	static
	{
		new ClassTitleComparator();
	}
	
	// Properties that are actually used within the table
	protected AtlasSkin context;
	/**
	 * Created by the field initializer, so it already exists when the constructor calls
	 * buildLayout.
	 */
	protected Array<Table> slotRows = new Array<Table>();
	
	// Team model backing this table
	private DebugTeam teamData;
	
	// Unit in each slot, null for an empty slot
	public Array<SimUnit> slots;
	private Table footer;
	
	/**
	 * buildLayout creates the empty slots, which are then filled from the team model.
	 */
	public TeamEditorTable(AtlasSkin context, String teamLabel, DebugTeam teamModel)
	{
		this.teamData = teamModel;
		// Must exist before buildLayout, which adds one null per slot; a subclass may replace it
		// there.
		this.slots = new Array<SimUnit>();
		this.buildLayout(teamLabel, context);
		
		int i = 0;
		for (SimUnit u : this.teamData.heroes)
		{
			// Only the first slotRows.size heroes are placed: with 6 rows, a seventh hero at index
			// 6 is ignored.
			if (i < this.slotRows.size)
				this.setSlot(u, i);
			i++;
		}
	}
	
	public final RowLayout getTeamId()
	{
		return this.teamData.formation;
	}
	
	/**
	 * Generates a sim version of the currently edited team.
	 */
	public final Formation toSimTeam(boolean includeHP)
	{
		Formation teamCopy = new Formation();

		// Generate our team copy
		for (int i = 0; i < this.slots.size; i++)
		{
			if (this.slots.get(i) != null)
			{
				// toBattleUnit may reset a slot's item to DEFAULT while it builds the copy.
				UnitData simUnit = this.slots.get(i).toBattleUnit(includeHP);
				// Keys are slot indices and empty slots are skipped, so filled slots 0 and 2 give
				// keys 0 and 2 with no key 1.
				teamCopy.units.put(i, simUnit);
			}
		}
		
		return teamCopy;
	}
	
	protected final void showAddButton(int slotNumber)
	{
		Table slotRow = this.slotRows.get(slotNumber);
		// Clearing first removes whatever unit widgets the row held.
		slotRow.clear();
		
		WrappedTextButton addButton = WidgetFactory.pillButtonSized(this.context, "Add Unit", 12, StandardButtonStyle.BLUE);
		
		addButton.addListener(new AddHeroListener(this, slotNumber));
		
		slotRow.add(addButton).fill();
	}
	
	public final void setTeam(ArrayList<SimUnit> heroes, RowLayout newTeamId)
	{
		this.teamData.formation = newTeamId;
		// Null entries are skipped, so those slots keep their current unit; the list must not be
		// longer than the slot count, because Array.set needs an existing index.
		for (int i = 0; i < heroes.size(); i++)
		{
			if (heroes.get(i) != null)
				this.setSlot(heroes.get(i), i);
		}		
	}
	
	public final void setSlot(SimUnit hero, int slotNumber)
	{
		// slotNumber must be below slots.size.
		this.slots.set(slotNumber, hero);
		
		if (hero == null)
		{
			showAddButton(slotNumber);
			return;
		}
		
		// A unit with no flags gets every SlotNumber enabled; copies share this map, so they see
		// the change too.
		if (hero.enabledFlags.size == 0)
		{
	    	for (SlotNumber number : SlotNumber.values())
	    	{
	    		hero.enabledFlags.put(number.name(), true);
	    	}
		}
		
		showUnitSlot(slotNumber);
	}
	
	public void clearTeam()
	{
		// Clear all slots
		for (int i = 0; i < this.slots.size; i++)
		{
			this.slots.set(i, null);
			this.showAddButton(i);
		}
	}
	
	/**
	 * Requires a non-null unit in the slot.
	 */
	protected final void showUnitSlot(int slotIndex)
	{
		Table slotRow = this.slotRows.get(slotIndex);
		slotRow.clear();
		
		SimUnit c = this.slots.get(slotIndex);
		String unitName = DisplayStringUtil.unitName(c.unit);
		if (unitName == null || unitName.length() == 0)
			unitName = c.unit.name();
		String nameLine = unitName + " - Lvl " + c.level + " " + c.tier + " Stars " + c.stars;
		
		WrappedTextButton addButton = WidgetFactory.pillButtonSized(this.context, nameLine, 12, StandardButtonStyle.BLUE);
		addButton.addListener(new EditHeroListener(this, slotIndex));
		
		WrappedTextButton rButton = WidgetFactory.pillButtonSized(this.context, "X", 12, StandardButtonStyle.BLUE);
		rButton.addListener(new ClearSlotListener(this, slotIndex));
		// The picture size of 50 is not passed through scaleDp, unlike the X button's 30.
		slotRow.add(new UnitImage(this.context, c.unit)).size(50);
		slotRow.add(addButton).fill();
		slotRow.add(rButton).size(UiIconPaths.scaleDp(30));
	}

	/**
	 * Both the add and edit buttons land here; the current slot value, possibly null, is handed to
	 * the dialog.
	 */
	protected void openAddHeroDialog(int slot)
	{
		UnitEditPanel d = new UnitEditPanel(this, "Add Hero", slot, this.slots.get(slot));
		d.show();
	}
	
	protected SimUnit newDefaultUnit()
	{
		// Promotion is 0 here, while ArenaTeamPanel's version uses 1.
		return SimUnit.create(UnitType.DARK_MAGICAL_GIRL, CombatHelper.DEFAULT_CURRENCY, 5, TeamLevelStats.getMaxLevel(), 0);
	}
	
	protected void buildLayout(String panelTitle, AtlasSkin context)
	{
		// Save the context for future use
		this.context = context;
		
		this.add(WidgetFactory.titleLabel(panelTitle)).expandX().padTop(UiIconPaths.scaleDp(5));
		this.row();

		// Populate slotRows/slots with default data
		for (int i = 0; i < 6; i++)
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
		
	    // The footer goes below the slot rows; ArenaTeamPanel's layout has no footer.
	    this.footer = new Table();
	    this.add(this.footer);
	}
}
