/*
 * Distance-field label whose invalidateHierarchy only invalidates itself, so text or scale changes
 * do not push relayout requests up to the parent card.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class GearStateLabel extends DistanceFieldLabel {
	private GearStateCard card;
	
	GearStateLabel(GearStateCard card, CharSequence text, DistanceFieldStyle style, TextFont font) {
		super(text, style, font);
		this.card = card;
	}
	
	@Override
	public void invalidateHierarchy() {
		invalidate();
	}
}
