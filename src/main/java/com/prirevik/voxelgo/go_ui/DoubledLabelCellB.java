package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Doubles the padded width: (100 + 10 + 20) * 2 = 260.
 */
final class DoubledLabelCellB extends WrappedTextButton {
    private Label label;
    private float padding;

    DoubledLabelCellB(CharSequence text, TextButtonStyleEx style, Label label, float inc) {
        super(text, style);
        this.label = label;
        this.padding = inc;
    }

    @Override
    public final float getPrefWidth() {
        return (this.label.getPrefWidth() + this.padding + UiIconPaths.scaleDp(20.0f)) * 2.0f;
    }

}
