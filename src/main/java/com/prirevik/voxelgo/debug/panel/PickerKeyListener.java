/*
 * Handles key presses in the unit picker by scrolling to the first item whose text starts at or
 * after the pressed key's character. Items are scanned in the order they are held, so the jump
 * only lands in the right place for lists already sorted by that text.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class PickerKeyListener extends InputListener
{
	private UnitPicker picker;
	private Array items;
	
	PickerKeyListener(UnitPicker picker, Array items)
	{
		this.picker = picker;
		this.items = items;
	}
	
	@Override
	public final boolean keyDown(InputEvent event, int keycode)
	{
		String cKey = Keys.toString(keycode);
		// Only the first character of the key's name is used, so a key named Space searches for
		// 'S'.
		char searchChar  = cKey.charAt(0);
		int i = 0;
		for (i = 0; i < items.size; i++)
		{
			Object letterFound = items.get(i);
			String stringRepresentation = letterFound.toString();
			if (letterFound instanceof UnitType)
			{
				UnitType unit = (UnitType)letterFound;
				switch (picker.filterMode)
				{
					case FilterMode.BY_NAME:
					{
						stringRepresentation = DisplayStringUtil.unitName(unit);
					}
				}
			}
			
			if (stringRepresentation == null || stringRepresentation.isEmpty()) continue;
			// Compared as raw chars, so the match is case sensitive; if no item matches, i ends at
			// items.size.
			if (stringRepresentation.charAt(0) >= searchChar)
				break;
		}
		
		if (i < picker.visibleItems.size && keycode != 131 && keycode != Keys.DEL)
		{
			float vNum = i;
			// Example: item 10 with 20 visible gives 10 / 13.5, about 0.74, and adding 0.03 sets
			// the scroll to about 0.77.
			vNum /= ((picker.visibleItems.size - 6.5f)); 
			picker.contentScroll.setScrollPercentY((vNum) + 0.03f);
		}
		
		return true;
    }

}
