package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Image that reports a preferred size of zero, so it never pushes the layout
 * of its parent.
 */
final class ZeroPrefSizeImageView extends Image {

        /**
         * Same constructor as Image; the only change is the zero preferred size.
         */
        ZeroPrefSizeImageView(Drawable drawable, Scaling scaling) {
            super(drawable, scaling);
        }

        @Override
        public final float getPrefHeight() {
            // Zero preferred height lets the parent size this image freely; it is drawn within the
            // bounds it is given.
            return 0.0f;
        }

        @Override
        public final float getPrefWidth() {
            return 0.0f;
        }

    }
