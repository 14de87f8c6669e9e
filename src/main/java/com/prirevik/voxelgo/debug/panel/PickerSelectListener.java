/*
 * Button listener for one picker entry: it hands that entry to the picker's callback and then
 * closes the picker.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Handles selecting a unit from the picker
 */
final class PickerSelectListener extends ChangeListener
{
	private UnitPicker picker;
	private Object item;
	
	PickerSelectListener(UnitPicker picker, Object unit)
	{
		this.picker = picker;
		this.item = unit;
	}
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// The callback runs before hide, so it still sees the picker open; hide also removes the
		// picker's key listener from the stage.
		this.picker.callback.accept(this.item);
		this.picker.hide();
	}
}
