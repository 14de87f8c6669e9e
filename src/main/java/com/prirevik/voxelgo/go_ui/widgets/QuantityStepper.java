/*
 * Stepper for an integer quantity, laid out in one row as a red minus button, a stamina icon, the
 * value label and a plus button. The buttons' repeat listeners read and write value, listener and
 * maxValue directly, then call updateValueLabel. setValue writes the value and label without
 * clamping and without notifying the listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.QuantityListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class QuantityStepper extends Table {
    private Label valueLabel;
    /**
     * Starts at 3 whatever maxValue is; the button listeners clamp into 0..maxValue on their next
     * step.
     */
    int value = 3;
    QuantityListener listener;
    int maxValue;

    public QuantityStepper(AtlasSkin ctx, int maxValue) {
        this(ctx, maxValue, false);
    }

    public QuantityStepper(AtlasSkin ctx, int maxValue, boolean timeMinute) {
        this.maxValue = maxValue;
        valueLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(value), 18);
        // Align value 1 is libGDX's Align.center.
        valueLabel.setAlignment(1);
        // Both buttons are twice the label's height, so an 18-size label 20 units tall gives
        // 40-unit buttons, with heights scaled from each button's up drawable.
        float buttonSize = valueLabel.getPrefHeight() * 2.0f;
        Button plusButton = WidgetFactory.iconButton(ctx, UiIconPaths.scaleDp(20.0f), "common/common/icon_buy_plus",
                timeMinute ? CircularButtonStyle.GRAY : CircularButtonStyle.GREEN);
        plusButton.addListener(new IncrementClickListener(this, plusButton));
        Button minusButton = WidgetFactory.iconButton(ctx, UiIconPaths.scaleDp(20.0f), "common/common/icon_minus",
                CircularButtonStyle.RED);
        minusButton.addListener(new DecrementClickListener(this, minusButton));
        defaults().space(UiIconPaths.scaleDp(4.0f));
        add(minusButton).size(buttonSize, UiIconPaths.getScaledHeight(minusButton.getStyle().up, buttonSize));
        add(new Image(ctx.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.WAR_STAMINA)))).size(UiIconPaths.scaleDp(28.0f));
        // The cell width is fixed to the starting text's width and does not follow later, longer
        // values.
        add(valueLabel).width(valueLabel.getPrefWidth());
        add(plusButton).size(buttonSize, UiIconPaths.getScaledHeight(plusButton.getStyle().up, buttonSize));
    }

    final void updateValueLabel() {
        valueLabel.setText(UiIconPaths.formatCompact(value));
    }

    public final void setListener(QuantityListener l) {
        listener = l;
    }

    /**
     * Accepts any int, including values outside 0..maxValue.
     */
    public final void setValue(int val) {
        value = val;
        updateValueLabel();
    }

    public final int getValue() {
        return value;
    }
}
