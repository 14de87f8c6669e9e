/*
 * Maps a position to a packed color by linearly blending the two keyframes on either side of it.
 * addKeyframe keeps the keyframe array sorted by ascending time with ColorKeyframeTimeComparator,
 * and getValue relies on that order for its binary search. A single scratch Color is reused for
 * every blend, so the method does not allocate.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * Supports multiple colors across arbitrary time spans 0 to 1, smoothly blending between them
 */
public class ColorProviders$KeyframedColorProvider implements IColorProvider {


    /**
     * The keyframes must stay in ascending time order. getKeyframes returns this live array, so
     * any caller that changes times through it must keep that order.
     */
    protected Array<ColorProviders$KeyframedColorProvider$ColorKeyframe> keyframes = new Array<>(ColorProviders$KeyframedColorProvider$ColorKeyframe.class);
    private Color tmpColor = new Color();

    private static final Comparator<ColorProviders$KeyframedColorProvider$ColorKeyframe> COMPARATOR = new ColorKeyframeTimeComparator();

    public Array<ColorProviders$KeyframedColorProvider$ColorKeyframe> getKeyframes() {
        return keyframes;
    }

    /**
     * Adds a keyframe with the specified color, at the specified time
     */
    public void addKeyframe(float time, Color color) {
        // Make sure we don't create two at the same time
        for (ColorProviders$KeyframedColorProvider$ColorKeyframe kf : keyframes) {
            // Times are matched by exact float equality. A matching keyframe has its color
            // overwritten in place, so no two keyframes share a time.
            if (kf.time == time) {
                kf.color.set(color);
                return;
            }
        }

        // Copies the color so that later changes by the caller do not alter the keyframe, then
        // re-sorts after each insertion.
        keyframes.add(new ColorProviders$KeyframedColorProvider$ColorKeyframe(time, new Color(color)));
        keyframes.sort(COMPARATOR);
    }

    public void removeKeyframe(float time) {
        for (int i = 0; i < keyframes.size; i++) {
            if (keyframes.get(i).time == time) {
                // Removes only the first keyframe whose time matches exactly, and the remaining
                // keyframes keep their sorted order.
                keyframes.removeIndex(i);
                return;
            }
        }
    }

    @Override
    public float getValue(float pos) {
        // With a single keyframe its color is returned at every position; with none, white is
        // returned.
        if (keyframes.size < 2) {
            if (keyframes.size == 1)
                return keyframes.get(0).color.toFloatBits();
            else
                return Color.WHITE.toFloatBits();
        }
        // Clamps the position into the first-to-last keyframe span. For keyframes at 0.2 and 0.8,
        // a position of 0.9 becomes 0.8 and yields the last color.
        pos = MathUtils.clamp(pos, keyframes.get(0).time, keyframes.get(keyframes.size - 1).time);

        int min = 0;
        int max = this.keyframes.size - 1;
        while (true) {
            // Binary search over segments: each step tests the segment that runs from keyframe idx
            // to keyframe idx+1.
            int idx = (min + max) >>> 1;
            int nextIdx = idx + 1;
            if (nextIdx >= this.keyframes.size) {
                System.out.println("INDEX OOB");
            }
            ColorProviders$KeyframedColorProvider$ColorKeyframe keyframe1 = this.keyframes.get(idx);
            ColorProviders$KeyframedColorProvider$ColorKeyframe keyframe2 = this.keyframes.get(nextIdx);

            // For example, red (1,0,0,1) at 0.0 and blue (0,0,1,1) at 1.0 with a position of 0.25
            // give interp 0.25, so r = 0.75 and b = 0.25. The divisor is never 0 because
            // addKeyframe stores no duplicate times.
            if (pos >= keyframe1.time && pos <= keyframe2.time) {
                float interp = (pos - keyframe1.time) / (keyframe2.time - keyframe1.time);
                tmpColor.r = (keyframe1.color.r * (1f - interp)) + (keyframe2.color.r * interp);
                tmpColor.g = (keyframe1.color.g * (1f - interp)) + (keyframe2.color.g * interp);
                tmpColor.b = (keyframe1.color.b * (1f - interp)) + (keyframe2.color.b * interp);
                tmpColor.a = (keyframe1.color.a * (1f - interp)) + (keyframe2.color.a * interp);
                return tmpColor.toFloatBits();
            }
            else if (pos < keyframe1.time) {
                // The position lies before this segment, so the search continues in the lower
                // half.
                max = idx - 1;
            }
            else {
                // The position lies after this segment, so the search continues in the upper half.
                min = idx + 1;
            }
        }
    }
}
