/*
 * Heading row made of a left-aligned label spanning ten columns, above a translucent black bar
 * that layout positions by hand rather than through a table cell.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class HeadingRow extends Table {
    private Image background;
    private Label label;
    private float barFraction = 1.0f;
    
    public HeadingRow(AtlasSkin context, CharSequence headingText) {
        this(context, headingText, 18, "white");
    }

    public HeadingRow(AtlasSkin context, CharSequence headingText, int fontSize, String colorName) {
        background = WidgetFactory.whiteSquareRgba(context, 0.0f, 0.0f, 0.0f, 0.2f);
        // Added as a plain child rather than a cell, so layout must set its bounds after each
        // table layout.
        addActor(background);
        label = WidgetFactory.headingLabelColored(headingText, fontSize, colorName);
        add(label).expandX().left().colspan(10)
                .padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(15.0f));
        row();
    }

    @Override
    public final void layout() {
        super.layout();
        // With barFraction 1.0, barStart is 0 and the bar spans the full width; its height leaves
        // out the top half of the label, so a 60-unit row with a 20-unit label gets a 50-unit bar.
        float barStart = getWidth() * (1.0f - barFraction);
        background.setBounds(barStart, 0.0f, getWidth() * barFraction - barStart, getHeight() - label.getPrefHeight() * 0.5f);
    }
}
