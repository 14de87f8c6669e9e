/*
 * Shows a star icon next to a numeric label for total enchant stars. As an InfoAnchor, it also
 * supplies a star info dialog and the stage point where that dialog is placed.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroSkillDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class StarCounterWidget extends Table implements InfoAnchor {
	private DistanceFieldLabel valueLabel;
	private Image icon;
	private AtlasSkin context;
	
	public StarCounterWidget(AtlasSkin skin, String icon) {
		this.context = skin;
		
		this.icon = new Image(skin.getDrawable(icon));
		
		valueLabel = WidgetFactory.headingLabelSized("--", 16);
		
		add(this.icon).size(UiIconPaths.scaleDp(32)).padRight(UiIconPaths.scaleDp(3));
		add(valueLabel);
		
		// A libGDX Table defaults to childrenOnly touchability, so this lets the widget itself
		// receive touches.
		setTouchable(Touchable.enabled);
	}
	
	public void setStarCount(int count, boolean animate) {
		// A count equal to what the label already displays leaves the label untouched.
		if (valueLabel.getDisplayedValue() == count) {
			return;
		}

		float TICK_TIME = 0.25f;
		valueLabel.setValue(count, false, TICK_TIME);
	}

	@Override
	public InfoWidget createInfoWidget() {
		// Each call builds a new HeroSkillDialog with the enchant star info text.
		return new HeroSkillDialog(context, UiResources.enchantStarInfo, false);
	}

	/**
	 * The point sits horizontally over the icon's centre and vertically at the widget's preferred
	 * height, its top edge, converted to stage coordinates.
	 */
	@Override
	public Vector2 getAnchorPosition() {
		// Anchor off the middle of the drawable icon
		return localToStageCoordinates(new Vector2(icon.getWidth() / 2.0f, getPrefHeight()));
	}

	@Override
	public boolean isFloating() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
