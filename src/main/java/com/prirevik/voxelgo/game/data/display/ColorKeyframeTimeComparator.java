/*
 * Orders color keyframes by ascending time, so that KeyframedColorProvider can sort its keyframe
 * list.
 */
package com.prirevik.voxelgo.game.data.display;

import java.util.Comparator;

final class ColorKeyframeTimeComparator implements Comparator<ColorProviders$KeyframedColorProvider$ColorKeyframe> {

        @Override
        public final int compare(ColorProviders$KeyframedColorProvider$ColorKeyframe o1, ColorProviders$KeyframedColorProvider$ColorKeyframe o2) {
            // Uses signum instead of casting the raw difference, because a fractional gap such as
            // 0.2 - 0.5 = -0.3 would cast to 0 and wrongly compare as equal.
            return (int) Math.signum(o1.time - o2.time);
        }
    }
