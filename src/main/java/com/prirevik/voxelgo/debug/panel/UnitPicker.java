/*
 * Modal picker that shows items as a grid of buttons and hands the clicked item to a ValueCallback
 * before closing. allItems keeps the full input, while visibleItems holds what the current filter
 * lets through, and applyFilter rebuilds the grid from visibleItems. UnitType items get a picture
 * and a label with both the display name and the enum name. A filter field is added above the grid
 * only when the first item is a UnitType.
 */
package com.prirevik.voxelgo.debug.panel;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitImage;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * A specialized popup dialog that provides a grid of options for selecting a unit.
 */
public final class UnitPicker<T> extends BaseDialog
{
	/**
	 * Read by PickerKeyListener to choose the text it compares against.
	 */
	int filterMode = FilterMode.BY_NAME;
	ValueCallback<T> callback;
	
	/**
	 * Read by PickerKeyListener to bound its scroll jump.
	 */
	Array<T> visibleItems = new Array<T>();
	private Array<T> allItems = new Array<T>();
	private Table gridTable;	
	/**
	 * Items per grid row; stays 1 when a non-positive count is passed.
	 */
	private int columns = 1;
	private int selectedIndex = 0;
	/**
	 * Stays null until the first applyFilter, and the empty-filter shortcut checks it.
	 */
	private String filterText = null;
	private InputListener keyListener;
	
	public UnitPicker(String title, Array<T> units, ValueCallback<T> callback)
	{
		// The short form defaults to two columns.
		this(title, units, callback, 2);
	}
	
	public UnitPicker(String title, Array<T> units, ValueCallback<T> callback, int gridColumns)
	{
		super(title);
		
		// Items are copied into both arrays, so later changes to the units array do not alter the
		// grid.
		for (T item : units)
		{
			this.allItems.add(item);
			this.visibleItems.add(item);
		}

		this.callback = callback;
		if (gridColumns > 0)
			this.columns = gridColumns;
		
		Table headerTable = new Table();
		float pad = UiIconPaths.scaleDp(20);
		// An empty list, or one whose first item is not a UnitType, gets no filter field and the
		// wider top padding.
		if (this.visibleItems.size > 0 && this.visibleItems.first() instanceof UnitType)
		{
			Table filterTable = new Table();
			this.filterMode = FilterMode.BY_NAME;
			pad = UiIconPaths.scaleDp(10);
			
			filterTable.add(WidgetFactory.headingLabel("Filter")).colspan(3).center().padBottom(UiIconPaths.scaleDp(2));
			filterTable.row();
			TextFieldStyle style = new TextFieldStyle(
					SupportUtils.game.getFontManager().getFont("Content", 18), //font 
					Colors.get("bright_blue"), //fontColor
					this.skin.getDrawable("common/common/chat_cursor"), //cursor
					this.skin.getDrawable("common/common/chat_cursor"), //selection
					this.skin.getDrawable("base/panels/panel_chest_item")  //background
					);
			style.messageFontColor = new Color(1f, 1f, 1f, 1f);
			FilterTextField fTextField = new FilterTextField(this, "", style, SupportUtils.game.getTweenManager(), SupportUtils.game.getDefaultShader());
			filterTable.add(fTextField).colspan(3).center().padBottom(UiIconPaths.scaleDp(10)).width(UiIconPaths.widthPercent(40));
			filterTable.row();
			
			headerTable.add(filterTable).padBottom(UiIconPaths.scaleDp(15));
			headerTable.row();
		}
		
		this.gridTable = new Table();
		this.tallContent = true;
		headerTable.add(this.gridTable).top().expand().fill();
		
		this.contentTable.add(headerTable).padTop(pad).padBottom( UiIconPaths.scaleDp(50)).top();
		
		// The key listener scans the original units array, not visibleItems.
		keyListener = new PickerKeyListener(this, units);
		
		// Initialize the grid,
		rebuildGrid(visibleItems, false);
	}
	
	private final void rebuildGrid(Array<T> units, boolean includeEmpty)
	{
		this.gridTable.clear();
		int currentColumn = 1;
		
		for (T entry : units)
		{
			String entryText = entry.toString();
			if (entry instanceof UnitType)
			{
				UnitType unit = (UnitType)entry;
				String unitName = DisplayStringUtil.unitName(unit);
				if (unitName == null || unitName.length() == 0)
					unitName = "NO_UNIT_STRING";
				// UnitType labels read as the display name, a line break, then the enum name in
				// parentheses; a missing display name shows NO_UNIT_STRING.
				entryText = unitName + "\n(" + entry + ")";
				
				// DEFAULT gets no picture, so its button sits in the cell a picture would take.
				if (entry != UnitType.DEFAULT)
					this.gridTable.add(new UnitImage(this.skin, unit)).size(UiIconPaths.scaleDp(50));
			}
			
			WrappedTextButton button = WidgetFactory.pillButtonSized(this.skin, entryText, 14, StandardButtonStyle.BLUE);
			button.setLabelWrap(true);
			button.addListener(new PickerSelectListener(this, entry));
			// With one column a button takes 60% of screen width; otherwise it takes 100 / columns
			// - 5 percent, e.g. 45% for 2 columns or about 28.3% for 3.
			this.gridTable.add(button).pad(UiIconPaths.scaleDp(1)).expandX().width(UiIconPaths.widthPercent(this.columns == 1 ? 60 : 100f / this.columns - 5));
			
			// A row ends after every columns entries; a picture and its button count as one entry.
			if (currentColumn % this.columns == 0)
			{
				currentColumn = 1;
				this.gridTable.row();
			}
			else
				currentColumn++;
		}		
	}
	
	@Override
	public final void hide()
	{
		// Detaches the key listener from the stage so it stops reacting after the picker closes.
		SupportUtils.game.getStage().removeListener(keyListener);
		
		super.hide();
	}
	
	public final void applyFilter(String filter)
	{
		// Reset the visible units to all of them
		this.visibleItems.clear();
		// Filtering always starts from the full list, so narrowing and widening the text work the
		// same way.
		for (T obj : this.allItems)
		{
			this.visibleItems.add(obj);
		}

		if (filter == null || filter.isEmpty())
		{
			// No filter has been applied yet, so the grid already shows everything.
			if (this.filterText == null)
				return;
			
			// Show all items again
			this.rebuildGrid(this.allItems, false);
		}
		
		Array<T> removeUnits = new Array<T>();
		for (T obj : this.visibleItems)
		{
			if (!(obj instanceof UnitType))
				continue;
			UnitType unit = (UnitType)obj;
			
			String unitName = DisplayStringUtil.unitName(unit).toUpperCase();
			String unitId = unit.name().toUpperCase();
			
			// Case-insensitive substring match on display name or enum name: filter magic keeps
			// DARK_MAGICAL_GIRL because its enum name contains MAGIC; non-UnitType items are never
			// removed.
			if (!unitName.contains(filter.toUpperCase()) && !unitId.contains(filter.toUpperCase()))
				removeUnits.add(obj);
		}

		// Passing false removes items by equals rather than by identity.
		this.visibleItems.removeAll(removeUnits, false);
		this.rebuildGrid(this.visibleItems, false);
		
		this.filterMode = FilterMode.BY_NAME;
		// Remembered so that a later empty filter knows the grid must be restored.
		this.filterText = filter;
	}
}
