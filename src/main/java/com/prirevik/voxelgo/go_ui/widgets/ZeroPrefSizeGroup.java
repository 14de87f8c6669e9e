package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.TintedImage;

/**
 * Tinted image that reports a preferred size of zero, so it never pushes the
 * layout of its parent.
 */
final class ZeroPrefSizeGroup extends TintedImage{

        @Override
        public final float getPrefHeight() {
            // Both preferred sizes are zero, so any size comes from the parent's bounds.
            return 0.0f;
        }

        @Override
        public final float getPrefWidth() {
            return 0.0f;
        }

    }
