package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Preferred width is the label width plus padding plus 20 scaled dp, e.g. 100 + 10 + 20 = 130.
 */
final class PaddedLabelCell extends WrappedTextButton {
    /**
     * The label and padding of the cell under construction: TextButton's constructor sizes the
     * button by getPrefWidth before this.label and this.padding are set.
     */
    private static Label buildingLabel;
    private static float buildingPadding;
    private Label label;
    private float padding;

    PaddedLabelCell(CharSequence text, TextButtonStyleEx style, Label label, float inc) {
        super(hold(text, label, inc), style);
        buildingLabel = null;
        this.label = label;
        this.padding = inc;
    }

    private static CharSequence hold(CharSequence text, Label label, float inc) {
        buildingLabel = label;
        buildingPadding = inc;
        return text;
    }

    private Label label() {
        return this.label != null ? this.label : buildingLabel;
    }

    private float padding() {
        return this.label != null ? this.padding : buildingPadding;
    }

    @Override
    public final float getPrefWidth() {
        return this.label().getPrefWidth() + this.padding() + UiIconPaths.scaleDp(20.0f);
    }
}
