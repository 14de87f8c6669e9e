/*
 * Wraps an image as a tooltip anchor that returns a panel supplied at construction instead of
 * building one. The panel is anchored at the top centre of the image in stage coordinates. It is
 * touchable so it can receive taps, and it is never selectable or floating.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A wrapper for an image that displays info.
 */
public final class InfoImage extends Image implements InfoAnchor {
    
    private InfoWidget infoWidget = null;
    
    public InfoImage(Drawable imageDrawable, InfoWidget infoWidget) {
        super(imageDrawable);
        this.infoWidget = infoWidget;
        this.setTouchable(Touchable.enabled);
    }

	
	@Override
    public final InfoWidget createInfoWidget() {
        return this.infoWidget;
    }

	
	@Override
    public final Vector2 getAnchorPosition() {
        return this.localToStageCoordinates(new Vector2(this.getWidth() / 2f, this.getHeight()));
    }
	
	
	@Override
    public final boolean isSelectable() { 
        return false;
    }

	
	@Override
    public final boolean isFloating() {
        return false;
    }

}
