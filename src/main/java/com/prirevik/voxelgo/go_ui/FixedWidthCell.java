/*
 * Text-button cell whose preferred width ignores its text and is always twice scaleDp(40).
 */
package com.prirevik.voxelgo.go_ui;

final class FixedWidthCell extends WrappedTextButton {
    FixedWidthCell(CharSequence text, TextButtonStyleEx style) {
        super(text, style);
    }

    @Override
    public final float getPrefWidth() {
        return UiIconPaths.scaleDp(40.0f) * 2.0f;
    }
}
