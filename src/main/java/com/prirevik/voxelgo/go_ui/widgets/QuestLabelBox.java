package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import app.SupportUtils;

/**
 * Shows a label with an icon beside it that is scaled to the label's height.
 */
public class QuestLabelBox extends Table {
    
    private LabelStyle style;
    private TintedImage icon;
    protected DistanceFieldLabel label;

    private DistanceFieldStyle lastDrawable;
    private boolean dirty;
    private boolean stacked;

    /**
     * @param value
     *          The displayed value attached to an icon graphic
     * @param iconStyle
     *          The font and icon to show
     */
    public QuestLabelBox(CharSequence value, LabelStyle iconStyle) {
        // The icon takes its height from the label, so the label has to exist before the icon.
        style = iconStyle;
        lastDrawable = null;
        label = new DistanceFieldLabel(value, style.font, SupportUtils.game.getFontManager());
        icon = new ScaledIcon(style.icon, label);
        defaults().pad(UiIconPaths.scaleDp(2));
        add(icon);
        add(label);

        stacked = false;
        dirty = true;
    }

    /**
     * Marks the layout for an update on the next validation.
     */
    public final void markDirty() {
        dirty = true;
    }

    /**
     * Runs updateLayout only when marked dirty, then lets the table lay out as usual.
     */
    @Override
    public void validate() {
        if (dirty) {
            this.updateLayout();
        }
        super.validate();
    }

    /**
     * Returns the font style applied to the label.
     */
    protected DistanceFieldStyle getValue() {
        return style.font;
    }

    /**
     * Update the layout for anything that needs to be adjusted. Reset this.dirty at the end.
     */
    protected void updateLayout() {
        // Apply the current font style.
        final DistanceFieldStyle value = getValue();
        // Re-applies the font only when the style object has changed, checked by reference.
        if (lastDrawable != value) {
            lastDrawable = value;
            label.applyStyle(lastDrawable);
        }
        // Size of drawable needed to scale x.
        if ( style.icon != null ) {
            final float height = (label.getPrefHeight());
            // Keeps the icon's aspect ratio at the label's height, e.g. a 40x20 icon next to a
            // 30-high label gives 60x30.
            final float width = style.icon.getMinWidth() * height / style.icon.getMinHeight();
            // Sets the icon to the computed size.
            icon.setSize(width, height);
        }
        if ( icon.getDrawable() != style.icon ) {
            icon.setDrawable(style.icon);
        }
        // Rebuilds the icon and label cells.
        if (!stacked) {
            stacked = false;
            this.clearChildren();
            if (stacked) {
                add(icon);
                add(label);
            } else {
                add(icon);
                add(label);
            }
        }
        this.dirty = false;
    }
}
