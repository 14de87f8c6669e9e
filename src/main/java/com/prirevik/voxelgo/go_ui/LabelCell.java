package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Uses 30 scaled dp of extra space: 100 + 10 + 30 = 140.
 */
final class LabelCell extends WrappedTextButton {
    private Label label;
    private float padding;

    LabelCell(CharSequence text, TextButtonStyleEx style, Label label, float inc) {
        super(text, style);
        this.label = label;
        this.padding = inc;
    }

    @Override
    public final float getPrefWidth() {
        return this.label.getPrefWidth() + this.padding + UiIconPaths.scaleDp(30.0f);
    }
}
