package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image that reports a preferred size of zero, so it never pushes the layout
 * of its parent.
 */
final class ZeroPrefSizeImage extends Image {

        /**
         * Drawable and scaling pass straight to Image; only the reported preferred size differs.
         */
        ZeroPrefSizeImage(Drawable drawable, Scaling scaling) {
            super(drawable, scaling);
        }

        @Override
        public final float getPrefHeight() {
            // Zero keeps this image from growing the parent's layout; its drawn size comes from
            // the bounds the parent assigns.
            return 0.0f;
        }

        @Override
        public final float getPrefWidth() {
            return 0.0f;
        }
    }
