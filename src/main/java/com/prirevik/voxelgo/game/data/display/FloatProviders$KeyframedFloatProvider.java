/*
 * Maps a point in an effect's life to a float by linear interpolation between time-sorted
 * keyframes. Adding a keyframe keeps the array sorted, and getValue relies on that order for its
 * binary search. Inputs outside the keyframe range are clamped to the first or last keyframe time.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * {@link IFloatProvider} that interpolates between a bunch of keyframes
 */
public class FloatProviders$KeyframedFloatProvider implements IFloatProvider {

    private static final Comparator<FloatProviders$KeyframedFloatProvider$FloatKeyframe> COMPARATOR = new Comparator<FloatProviders$KeyframedFloatProvider$FloatKeyframe>() {

        @Override
        public final int compare(FloatProviders$KeyframedFloatProvider$FloatKeyframe paramT1, FloatProviders$KeyframedFloatProvider$FloatKeyframe paramT2) {
            // Uses the sign of the difference rather than a plain int cast, because a cast would
            // turn a gap like 0.3 into 0 and report the two keyframes as equal.
            return (int) Math.signum(paramT1.time - paramT2.time);
        }

    };

    /** Keyframes */
    protected Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe> keyframes = new Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe>(FloatProviders$KeyframedFloatProvider$FloatKeyframe.class);

    public Array<FloatProviders$KeyframedFloatProvider$FloatKeyframe> getKeyframes() {
        return this.keyframes;
    }

    /**
     * An exact float match on time replaces that keyframe's value instead of adding a duplicate
     * time.
     */
    public void addKeyframe(float time, float value) {
        for (FloatProviders$KeyframedFloatProvider$FloatKeyframe keyframe : this.keyframes) {
            if (keyframe.time == time) {
                keyframe.value = value;
                return;
            }
        }

        this.keyframes.add(new FloatProviders$KeyframedFloatProvider$FloatKeyframe(time, value));

        // Re-sorting after each append keeps the time order that getValue needs.
        this.keyframes.sort(COMPARATOR);
    }

    /**
     * Removes only an exact time match, and does nothing if there is none; removing from the
     * ordered Array keeps the remaining keyframes sorted.
     */
    public void removeKeyframe(float time) {
        for (int i = 0; i < this.keyframes.size; i++) {
            if (this.keyframes.get(i).time == time) {
                this.keyframes.removeIndex(i);
                return;
            }
        }
    }

    @Override
    public float getValue(float percentEffectLife) {
        // Check for corner cases
        if (this.keyframes.size < 2) {
            if (this.keyframes.size == 1) {
                return this.keyframes.get(0).value;
            }
            // With no keyframes the result is 1.0.
            return 1.0F;
        }

        // Clamp the time between the min and max
        float min = this.keyframes.get(0).time;
        float max = this.keyframes.get(this.keyframes.size - 1).time;
        // Clamping guarantees that some adjacent pair brackets the time. For example, with
        // keyframes at 0.2 and 0.8, an input of 0.9 becomes 0.8.
        float time = MathUtils.clamp(percentEffectLife, min, max);

        // Binary search for the pair of keyframes around the time
        int minIndex = 0;
        int maxIndex = this.keyframes.size - 1;

        while (true) {
            // Unsigned shift halves the sum without a negative result.
            int midIndex = (minIndex + maxIndex) >>> 1;
            FloatProviders$KeyframedFloatProvider$FloatKeyframe keyframeA = this.keyframes.get(midIndex);
            FloatProviders$KeyframedFloatProvider$FloatKeyframe keyframeB = this.keyframes.get(midIndex + 1);

            if (time >= keyframeA.time && time <= keyframeB.time) {
                // Found it
                float alpha = (time - keyframeA.time) / (keyframeB.time - keyframeA.time);
                return keyframeA.value * (1.0F - alpha) + keyframeB.value * alpha;
            }

            if (time < keyframeA.time) {
                maxIndex = midIndex - 1;
            } else {
                minIndex = midIndex + 1;
            }
        }

    }

}
