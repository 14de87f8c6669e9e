/*
 * Pairs a time with a color to form a single point on the gradient of a KeyframedColorProvider.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

/** Describes a keyframe */
    public class ColorProviders$KeyframedColorProvider$ColorKeyframe {
        public float time;
        public Color color = new Color(Color.WHITE);

        public ColorProviders$KeyframedColorProvider$ColorKeyframe() {
        }

        public ColorProviders$KeyframedColorProvider$ColorKeyframe(float time, Color color) {
            this.time = time;
            // Keeps the given Color reference without copying it, which is why addKeyframe passes
            // in a fresh copy.
            this.color = color;
        }

    }
