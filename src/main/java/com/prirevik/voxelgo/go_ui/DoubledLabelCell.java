package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Doubles the padded width: (100 + 10 + 20) * 2 = 260.
 */
final class DoubledLabelCell extends WrappedTextButton {
    private Label label;
    private float padding;

    DoubledLabelCell(CharSequence text, TextButtonStyleEx style, Label label, float inc) {
        super(text, style);
        this.label = label;
        this.padding = inc;
    }

    @Override
    public final float getPrefWidth() {
        return (this.label.getPrefWidth() + this.padding + UiIconPaths.scaleDp(20.0f)) * 2.0f;
    }
}
