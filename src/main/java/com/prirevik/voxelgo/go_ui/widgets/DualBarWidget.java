/*
 * Draws a horizontal bar from up to four stacked layers: an optional background, a fill clipped to
 * the current progress, a range strip that highlights part of the bar, and an optional overlay on
 * top. Progress is set through setProgress, or through animateTo, which either writes it at once
 * or runs a ProgressAction that calls setProgress each frame. Each progress change also moves the
 * range strip's upper end to the progress, held between the strip's lower end and the cap from
 * setPadding. layout sizes the background and overlay to the whole widget and the two bars to the
 * padded interior.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * Progress bar with an animated fill and a highlighted range.
 * 
 */
public final class DualBarWidget extends WidgetGroup {
	private TintedImage background;
	private ClippedRangeImage rangeBar;
	private ClippedFillImage fillBar;
	private TintedImage overlay;
	
	/**
	 * Insets for the two bars, set by setPadding2; all start at zero, so the bars fill the widget.
	 */
	private float leftPad = 0f;
	private float rightPad = 0f;
	private float topPad = 0f;
	private float bottomPad = 0f;

	private ProgressAction animation;

	/**
	 * Upper cap for the range strip, set by setPadding; while it is zero every progress update
	 * leaves the strip empty.
	 */
	private float rangeMax = 0f;

	public DualBarWidget(Drawable background, Drawable fillColor) {
	    this(background, fillColor, null, false);
	}

	public DualBarWidget(Drawable background, Drawable fillColor, Drawable overlay, boolean alignRight) {
		if (background != null) {
			this.background = new TintedImage(background);
			addActor(this.background);
		}
		
	    // The range strip uses the same drawable as the fill and starts empty.
	    this.rangeBar = new ClippedRangeImage(fillColor);
	    rangeBar.setRange(0f, 0f);
	    
		this.fillBar = new ClippedFillImage(fillColor);
	    this.fillBar.setAlignRight(false);
	    
	    // The range strip is added after the fill, so it draws over it.
	    addActor(this.fillBar);
	    addActor(this.rangeBar);
	    
		if (overlay != null) {
			this.overlay = new TintedImage(overlay);
			addActor(this.overlay);
		}
		
		// Disabled for touch, so neither the bar nor its layers receive input.
		this.setTouchable(Touchable.disabled);
	}

	public final void setProgress(float progress) {
        fillBar.setFillFraction(progress);
        // Example: with the range set to 0.2..0.7, progress 0.5 gives 0.2..0.5, progress 0.9 gives
        // 0.2..0.7, and progress 0.1 gives 0.2..0.2, which draws nothing.
        rangeBar.setRange(rangeBar.getMinFraction(), Math.max(rangeBar.getMinFraction(), Math.min(rangeMax, progress)));
	}
	
	public final void setProgressInstant(float progress) {
		// Goes through animateTo, so any running animation is removed before the value is written.
		animateTo(progress, false, 0f);
	}

	public final void setPadding(float minProgress, float maxProgress) {
	    // The cap and the initial range come from the same max, so the whole strip shows until the
	    // next progress update narrows it.
	    rangeMax = maxProgress;
	    rangeBar.setRange(minProgress, maxProgress);
	}
	


	
	public final void animateTo(float progress, boolean animate, float duration) {
		float progressClamped = Math.min(1.0F, Math.max(0.0F, progress));
		// The previous action is removed first so two animations never write progress in turn.
		if (this.animation != null) {
			this.removeAction(this.animation);
			this.animation = null;
		}
		if (animate) {
			this.animation = Actions.action(ProgressAction.class);
            // The start is passed in explicitly, so ProgressAction.begin does not read it again
            // and the animation runs from the fill shown now.
            animation.setStartValue(fillBar.getFillFraction());
			animation.setTargetValue(progressClamped);
			this.animation.setDuration(duration);
			this.animation.setInterpolation(Interpolation.linear);
			this.addAction(this.animation);
		} else {
            fillBar.setFillFraction(progressClamped);
            rangeBar.setRange(rangeBar.getMinFraction(), Math.max(rangeBar.getMinFraction(), Math.min(rangeMax, progressClamped)));
		}
		// Invalidating queues a new layout pass, which sets the bars' bounds again.
		this.invalidate();
	}

	public final float getProgress() {
		return this.fillBar.getFillFraction();
	}
	
	@Override
	public final float getPrefWidth() {
		// Width preferences report the current width, so the size has to come from the parent or
		// from setSize.
		return getWidth();
	}

	@Override
	public final float getPrefHeight() {
	    // Without a background the preferred height is zero.
	    return background != null ? background.getPrefHeight() : 0f;
	}
	
	@Override
    public final float getMinWidth() {
        return getWidth();
    }
	
	@Override
    public final float getMinHeight() {
        return getHeight();
    }
	
	@Override
    public final float getMaxWidth() {
        return getWidth();
    }
	
	@Override
    public final float getMaxHeight() {
        return getHeight();
    }

	/** 
	 * Splits the horizontal padding evenly between left and right; vertical padding is cleared.
	 */
	public final void setPadding2(float xPad, float yPad) {
    	// Half of xPad goes to each side, so an xPad of 10 insets the bars by 5 units on the left
    	// and 5 on the right.
    	xPad /= 2f;
    	
    	this.leftPad = xPad;
    	this.rightPad = xPad;
    	this.topPad = 0f;
    	this.bottomPad = 0f; 
    	
	}
	
	public final void setFillColor(String fillColor) {
		if (this.fillBar != null) {
			// The string is looked up by name in libGDX's Colors registry.
			this.fillBar.setColor(Colors.get(fillColor));
		}
	}
	
	public final void setRangeColor(String rangeColor) {
        if (this.rangeBar != null) {
            this.rangeBar.setColor(Colors.get(rangeColor));
        }
    }
	
	public final void setBackgroundColor(String backgroundColor) {
		if (this.background != null) {
			this.background.setColor(Colors.get(backgroundColor));
		}
	}

	public final void setFillColor(Color fillColor) {
		if (this.fillBar != null) {
			this.fillBar.setColor(fillColor);
		}
	}

	@Override
	public final void layout() {
		if (this.background != null) {
			this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		}
		if (this.overlay != null) {
			this.overlay.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
		}
		
        // Example: width 100 with leftPad and rightPad of 5 puts the bars at x 5 with width 90;
        // fill and range share these bounds so their fractions line up.
        fillBar.setBounds(0.0F + leftPad, 0.0F + bottomPad, this.getWidth() - this.rightPad - this.leftPad, this.getHeight() - this.topPad - this.bottomPad);
        rangeBar.setBounds(0.0F + leftPad, 0.0F + bottomPad, this.getWidth() - this.rightPad - this.leftPad, this.getHeight() - this.topPad - this.bottomPad);
	}
}
