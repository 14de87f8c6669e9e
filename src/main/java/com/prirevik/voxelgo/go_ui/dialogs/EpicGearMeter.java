/*
 * Crystal-shaped progress meter built as a stack of three layers: an empty-crystal background, a
 * ClippedFillImage that reveals the filled part, and a ClipDrawable marker. animateTo either sets
 * the level at once or runs a linear ProgressAction from the current fill, first cancelling any
 * running one. When the panel's crystal drawable has changed, the fill and marker layers are
 * rebuilt with it and keep the old fill. layout stretches every layer over the meter's bounds, and
 * touch is disabled so clicks pass through.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.widgets.ClipDrawable;
import com.prirevik.voxelgo.go_ui.widgets.ProgressAction;

public final class EpicGearMeter extends Stack {

    /**
     * Drawable the current fill layers were built from; animateTo compares it by identity with the
     * panel's current one.
     */
    private Drawable drawable;
    private ClippedFillImage fill;
    private TintedImage background;
    private ClipDrawable marker;
    private EpicGearPanel owner;
    /**
     * Running animation or null; at most one is attached at a time.
     */
    private ProgressAction action;

    public EpicGearMeter(EpicGearPanel inOwner, AtlasSkin skin) {
        this.owner = inOwner;
        this.drawable = this.owner.getCrystalDrawable();
        this.background = new TintedImage(skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
        this.addActor(this.background);
        this.fill = new ClippedFillImage(this.owner, this.drawable);
        this.marker = new ClipDrawable(this.drawable);
        // An empty clip range hides the marker until a level is set.
        this.marker.setClipRange(0.0F, 0.0F);
        this.addActor(this.fill);
        this.addActor(this.marker);
        this.setTouchable(Touchable.disabled);
    }

    public final void setMarkerPosition(float position) {
        this.fill.setFill(position);
        // Keeps the clip top within the marker's range, e.g. bottom 0, top 1 and position 1.4 give
        // the range 0 to 1.
        this.marker.setClipRange(this.marker.getBottom(), Math.max(this.marker.getBottom(), Math.min(this.marker.getTop(), position)));
    }

    public final void setLevel(float level) {
        // Sets the level immediately with no animation.
        this.animateTo(level, false, 0.0F);
    }

    public final void animateTo(float level, boolean animate, float duration) {
        // Clamp, so 1.3 becomes 1 and -0.2 becomes 0.
        level = Math.min(1.0F, Math.max(0.0F, level));
        Drawable currentDrawable = this.owner.getCrystalDrawable();
        // rebuild the fill layers when the crystal graphic has changed
        if(currentDrawable != this.drawable) {
            this.removeActor(this.fill);
            this.removeActor(this.marker);
            // Read before the old layer is dropped so the new layers start at the same level.
            float previousFill = this.fill.getFill();
            this.drawable = this.owner.getCrystalDrawable();
            this.fill = new ClippedFillImage(this.owner, this.drawable);
            this.marker = new ClipDrawable(this.drawable);
            this.addActor(this.fill);
            this.addActor(this.marker);
            this.setMarkerPosition(previousFill);
        }

        // Removing the old action keeps two animations from driving the meter at once.
        if(this.action != null) {
            this.removeAction(this.action);
            this.action = null;
        }

        if(animate) {
            this.action = Actions.action(ProgressAction.class);
            // Starting from the shown fill lets an interrupted animation continue from where it
            // stopped instead of jumping.
            this.action.setStartValue(this.fill.getFill());
            this.action.setTargetValue(level);
            this.action.setDuration(duration);
            this.action.setInterpolation(Interpolation.linear);
            this.addAction(this.action);
        } else {
            this.fill.setFill(level);
            this.marker.setClipRange(this.marker.getBottom(), Math.max(this.marker.getBottom(), Math.min(this.marker.getTop(), level)));
        }

        // Invalidate so layout runs again and sizes any newly added layers.
        this.invalidate();
    }

    public final float getFill() {
        return this.fill.getFill();
    }

    @Override
    public final void layout() {
        if(this.background != null) {
            this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
        }

        this.fill.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
        this.marker.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
    }
}
