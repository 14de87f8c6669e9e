/*
 * Lays a progress bar, a "current / max" counter row and a single text label over each other in
 * one stack, with a trailing actor in the next cell. The setters toggle only the counter row: the
 * value setters show it, setText hides it, and the label keeps whatever text it last had.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;

// A progress bar overlaid with either a "value / value" counter or a text label, followed by a trailing actor.
final class ProgressCounterTable extends Table {

    private AscendPanel owner;
    private Table labelTable;
    private Label label;
    private DistanceFieldLabel currentValue;
    private DistanceFieldLabel maxValue;
    private Table counterRow;
    private DualBarWidget icon;
    private Actor trailing;

    public ProgressCounterTable(AscendPanel par, AtlasSkin skin, String icon, Actor trailing) {
        this.labelTable = new Table();
        this.label = WidgetFactory.headingLabelSized("", 14);
        this.labelTable.add(this.label);

        this.owner = par;
        this.currentValue = WidgetFactory.headingLabelSized("", 14);
        this.maxValue = WidgetFactory.headingLabelSized("", 14);

        this.counterRow = new Table();
        this.counterRow.add(this.currentValue);
        this.counterRow.add(WidgetFactory.headingLabelSized("/", 14));
        this.counterRow.add(this.maxValue);

        this.icon = WidgetFactory.progressBar(skin, icon);
        this.trailing = trailing;
        Stack parent = new Stack();
        parent.add(this.icon);
        parent.add(this.counterRow);
        parent.add(new Container<>(this.label));
        this.add(parent).expandX().fillX();
        // The negative left pad pulls the trailing actor 20dp into the bar's cell so it overlaps
        // the bar's end.
        this.add(trailing).padLeft(UiIconPaths.scaleDp(-20));
    }

    /**
     * The value is set over 0.25 seconds, animated when animate is true.
     */
    public void setCurrentValue(int value, boolean animate) {
        this.currentValue.setValue(value, animate, 0.25f);
        // Showing the counter row here lets a value update undo an earlier setText.
        this.counterRow.setVisible(true);
    }

    /**
     * Uses the same 0.25 second duration as the current value.
     */
    public void setMaxValue(int value, boolean animate) {
        this.maxValue.setValue(value, animate, 0.25f);
        this.counterRow.setVisible(true);
    }

    public void setText(CharSequence text) {
        this.label.setText(text);
        // Hiding the counter keeps the numbers from drawing over the text.
        this.counterRow.setVisible(false);
    }

    /**
     * Exposes the bar so the caller can set its fill; this table never changes it.
     */
    public DualBarWidget getIcon() {
        return this.icon;
    }
}
