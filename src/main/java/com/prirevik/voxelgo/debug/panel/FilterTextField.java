/*
 * Text field for the unit picker's filter; on every text change it re-filters the picker's grid,
 * passing the whole current text.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.distancefield.DistanceFieldTextField;

public final class FilterTextField extends DistanceFieldTextField
{
	private UnitPicker picker;
	
	public FilterTextField(UnitPicker picker, String text, TextFieldStyle style, aurelienribon.tweenengine.TweenManager cursorTimer, DistanceFieldShader shader)
	{
		super(text, style, cursorTimer, shader);
		this.picker = picker;
	}
	
	@Override
	protected final void onTextChanged()
	{
		// Base handling runs first, so text holds the new value before it is used as the filter.
		super.onTextChanged();
		picker.applyFilter(this.text);
	}
}
