/*
 * A tab button whose up image switches to its down image while the top screen's tutorial layer is
 * anchored to it. The check runs in every act call.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import app.SupportUtils;

/** A button that shows its down drawable as its up drawable while the active info widget is anchored to it. */
public abstract class TabButton extends Button implements InfoAnchor {

	private Drawable upDrawable;
	private Drawable checkedDrawable;

	public TabButton(AtlasSkin context, StandardButtonStyle style) {
		// A fresh style is built from the up and down drawables, with no checked image, so
		// swapping style.up below affects only this button.
		super(context.getDrawable(style.upTexturePath), context.getDrawable(style.downTexturePath), null);
		this.upDrawable = context.getDrawable(style.upTexturePath);
		this.checkedDrawable = context.getDrawable(style.downTexturePath);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The anchor is read again on every frame, so the highlight clears as soon as the tutorial
		// moves elsewhere.
		InfoWidget iw = SupportUtils.game.getScreenManager().getTopScreen().getTutorialLayer();
		if (iw != null && iw.getAnchorActor() == this) {
			getStyle().up = this.checkedDrawable;
		} else {
			getStyle().up = this.upDrawable;
		}
	}

	@Override
	public boolean isFloating() {
		return true;
	}
}
