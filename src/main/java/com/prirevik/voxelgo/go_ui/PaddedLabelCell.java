package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Preferred width is the label width plus padding plus 20 scaled dp, e.g. 100 + 10 + 20 = 130.
 */
final class PaddedLabelCell extends WrappedTextButton {
    private Label label;
    private float padding;

    PaddedLabelCell(CharSequence text, TextButtonStyleEx style, Label label, float inc) {
        super(text, style);
        this.label = label;
        this.padding = inc;
    }

    @Override
    public final float getPrefWidth() {
        return this.label.getPrefWidth() + this.padding + UiIconPaths.scaleDp(20.0f);
    }
}
