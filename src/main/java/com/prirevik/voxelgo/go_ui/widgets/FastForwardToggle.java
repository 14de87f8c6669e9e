/*
 * A battle control that toggles super fast forward and keeps it exclusive with normal fast
 * forward. State lives in selected, which ToggleClickListener flips through setSuperFastForward.
 * That method recolors the backing square and reports the new value to the callbacks.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

import app.SupportUtils;

public final class FastForwardToggle extends BattleControlPanel {

	/**
	 * This field is package-private so ToggleClickListener can read it to compute the flipped
	 * value.
	 */
	boolean selected = false;
	private Image icon;
	private BounceStack iconContainer;


	public FastForwardToggle(AtlasSkin viewContext, BaseScreen screen, boolean flag, BattleMode battleMode, LineupType lineupType, PanelControl control) {
		super(viewContext, screen, flag, battleMode, lineupType, control);
		// The starting state is read from the user's pending flag for this lineup type, so the
		// toggle reopens as it was left.
		this.selected = SupportUtils.game.getUser().isPendingSetFlag3(lineupType);
		this.icon = WidgetFactory.whiteSquare(viewContext, this.selected?highlightColor:darkColor);
		Image fastForwardImage = new Image(viewContext.getDrawable("common/common/icon_super_fast_forward"), Scaling.fit);
		fastForwardImage.setTouchable(Touchable.enabled);
		// The callback fires here only when the toggle starts on; an off start is not reported.
		if(this.selected) {
			this.callbacks.setSuperFastForward(this.selected);
		}

		fastForwardImage.addListener(new ToggleClickListener(this));
		// The stack layers the colored square, then the icon, then a left border, so the icon is
		// drawn over its background.
		this.iconContainer = new ToggleIconGroup(this);
		this.iconContainer.add(this.icon);
		this.iconContainer.add(fastForwardImage);
		Image borderImage = WidgetFactory.whiteSquare(viewContext, borderColor);
		Container<Image> border = new Container<>(borderImage);
		border = border.width(UiIconPaths.scaleDp(1.0F));
		border = border.left();
		border = border.fillY();
		// The border is 1dp wide and shifted 1dp left, so it sits on the group's left edge.
		border = border.padLeft(UiIconPaths.scaleDp(-1.0F));
		this.iconContainer.add(border);
		this.controlsRow.add(this.iconContainer).expandX().fill().uniformX();
	}

	@Override
	protected final void setFastForward(boolean enabled) {
		// Turning fast forward on switches this toggle off first, so the two are never on
		// together.
		if(enabled) {
			this.setSuperFastForward(false);
		}

		super.setFastForward(enabled);
	}

	@Override
	public final boolean isSuperFastForward() {
		return this.selected;
	}

	/**
	 * Turning the toggle on disables fast forward; that call does not recurse, because it passes
	 * false to setFastForward.
	 */
	final void setSuperFastForward(boolean selected) {
		if(selected) {
			this.setFastForward(false);
		}

		this.selected = selected;
		this.icon.setColor(this.selected?highlightColor:darkColor);
		// The callback runs on every call, including when the value is unchanged.
		this.callbacks.setSuperFastForward(this.selected);
	}

	@Override
	protected final float getControlsWidth() {
		// The controls are a fixed 300dp, scaled by the screen density.
		return UiIconPaths.scaleDp(300.0F);
	}

}
