/*
 * Draws a bar with any number of separately filled layers, stacked over one background and under
 * one overlay, all stretched to the bar's own size. Each addSegment call appends a
 * ClippedFillImage and returns its index, which stays its id in segmentMap even after layout
 * reorders the segments list. Values set through setValue or setValueAnimated are clamped to 0..1,
 * and each change calls invalidate so that layout re-sorts the stack with fuller segments behind
 * emptier ones. Only the preferred height comes from content; the other sizes follow the size the
 * bar already has.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.TintedImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A bar that's split into segments that are each filled separately, drawn over a background image
 * and under an overlay image. */
public final class SegmentedBar extends WidgetGroup
{
    /** The drawable used by ClippedFillImages */
    private Drawable segmentDrawable;
    /** The image used as the background of the whole thing */
    private TintedImage backgroundImage;
    /** The image drawn over all segments */
    private TintedImage overlayImage;

    /** Whether the segments fill from the right */
    private boolean reversed;

    /**
     * Holds the draw order; layout sorts this list by fill, so its positions are not the segment
     * ids.
     */
    private List<ClippedFillImage> segments;
    /**
     * Maps each id to its image, fixed when the segment is added; every lookup by id goes through
     * this map.
     */
    private Map<Integer, ClippedFillImage> segmentMap;

    /**
     * Holds at most one running animation per segment id, so a new value can cancel the old one.
     */
    private Map<Integer, WarBankValueAction> animations;

    private float offsetX;
    private float offsetY;

    private float paddingX;
    private float paddingY;

    public SegmentedBar(Drawable background, Drawable segDrawable, Drawable overlay, boolean reversed)
    {
        offsetX = 0f;
        offsetY = 0f;

        paddingX = 0f;
        paddingY = 0f;

        this.reversed = false;

        this.segments = new ArrayList<ClippedFillImage>();
        this.segmentMap = new HashMap<Integer, ClippedFillImage>();

        this.animations = new HashMap<Integer, WarBankValueAction>();

        segmentDrawable = segDrawable;

        this.reversed = reversed;

        if (background != null)
        {
            backgroundImage = new TintedImage(background);
            addActor(backgroundImage);
        }

        if (overlay != null)
        {
            overlayImage = new TintedImage(overlay);
            addActor(overlayImage);
        }

        setTouchable(Touchable.disabled);
    }

    /** Adds a segment with a given color, and returns the ID number of the new segment */
    public int addSegment(Color color)
    {
        ClippedFillImage image = new ClippedFillImage(segmentDrawable);
        image.setColor(color);
        image.setAlignRight(reversed);
        addActor(image);
        segments.add(image);
        // Ids count up from 0 in add order: the first segment is 0 and the third is 2.
        segmentMap.put(segments.size() - 1, image);
        return segments.size() - 1;
    }

    /** A variant of addSegment for Drawables */
    public int addSegment(Drawable segmentDrawable)
    {
        // Uses the passed drawable, which hides the shared segmentDrawable field, and sets no
        // color.
        ClippedFillImage image = new ClippedFillImage(segmentDrawable);
        image.setAlignRight(reversed);
        addActor(image);
        segments.add(image);
        segmentMap.put(segments.size() - 1, image);
        return segments.size() - 1;
    }

    public void setSegmentFill(float fill, int segmentID)
    {
        // There is no range check here: the id must come from addSegment, or get returns null and
        // the call throws.
        ClippedFillImage image = segmentMap.get(segmentID);
        image.setFillFraction(fill);
    }

    /** Sets the value of the bar from 0 to 1 on its segment number */
    public void setValue(int segmentID, float value)
    {
        setValueAnimated(segmentID, value, false, 0);
    }

    public boolean hasSegment(int segmentID)
    {
        if (segmentMap.containsKey(segmentID))
            return true;
        return false;
    }

    /** Sets the value of the bar on its segment number, animated */
    public void setValueAnimated(int segmentID, float value, boolean animate, float animDuration)
    {
        // Ids outside 0..size-1 are ignored without any error.
        if (segmentID < 0 || segmentID >= segments.size())
            return;

        // Clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
        value = Math.min(1.0f, Math.max(0.0f, value));

        // Any animation already registered for this segment is removed first, so that at most one
        // stays registered for it.
        WarBankValueAction myAnim = animations.get(segmentID);
        if (myAnim != null)
        {
            removeAction(myAnim);
            animations.remove(segmentID);
        }
        if (animate)
        {
            // Taken from libGDX's action pool; it is set to run linearly from the segment's
            // current fill to the clamped value over animDuration.
            WarBankValueAction anim = Actions.action(WarBankValueAction.class);
            anim.setStartValue(segmentMap.get(segmentID).getFillFraction());
            anim.setEndValue(value);
            anim.setDuration(animDuration);
            anim.setSegmentIndex(segmentID);
            anim.setInterpolation(Interpolation.linear);
            addAction(anim);
            animations.put(segmentID, anim);
        }
        else
        {
            segmentMap.get(segmentID).setFillFraction(value);
        }

        invalidate();
    }

    public float getSegmentValue(int segmentID)
    {
        return segmentMap.get(segmentID).getFillFraction();
    }

    @Override
    public float getPrefWidth()
    {
        return getWidth();
    }

    @Override
    public float getPrefHeight()
    {
        // The background's preferred height, or 0 when there is no background.
        return backgroundImage != null ? backgroundImage.getPrefHeight() : 0.0f;
    }

    @Override
    public float getMinWidth()
    {
        return getWidth();
    }

    @Override
    public float getMinHeight()
    {
        return getHeight();
    }

    @Override
    public float getMaxWidth()
    {
        return getWidth();
    }

    @Override
    public float getMaxHeight()
    {
        return getHeight();
    }

    /** Sets the color of a segment */
    public void setSegmentColor(int segmentID, final Color color)
    {
        if (segmentID < 0 || segmentID >= segments.size())
            return;

        segmentMap.get(segmentID).setColor(color);
    }

    @Override
    public void layout()
    {
        if (backgroundImage != null)
        {
            // Every image, whether background, overlay or segment, covers the full bar.
            backgroundImage.setBounds(0, 0, getWidth(), getHeight());
        }

        if (overlayImage != null)
        {
            overlayImage.setBounds(0, 0, getWidth(), getHeight());
        }

        for (ClippedFillImage image : segments)
        {
            image.setBounds(0, 0, getWidth(), getHeight());
        }

        // Fuller segments go to the back so the smaller ones stay visible
        Collections.sort(segments, new ValueComparator(this));

        // Bringing each segment to the front in sorted order leaves the last, least filled one on
        // top. For example, fills of 0.2, 0.9 and 0.5 sort to 0.9, 0.5, 0.2, so 0.2 is drawn last.
        for (ClippedFillImage image : segments)
        {
            image.toFront();
        }
        if (overlayImage != null)
        {
            // Done after the segments so the overlay stays above them, including segments added
            // after construction.
            overlayImage.toFront();
        }
    }
}
