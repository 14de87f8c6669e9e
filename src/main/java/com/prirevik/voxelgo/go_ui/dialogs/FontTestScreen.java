/*
 * Debug screen that draws one sample sentence as distance-field labels at every even size from 12
 * to 34. Each size appears in a content style and in a heading style, all with one shared
 * smoothing value. The spread field holds that value. The minus and plus listeners change it and
 * call refreshContent, which clears overlayTable and rebuilds every row with the new value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;

/**
 * Shows DistanceFieldLabels at several sizes for debugging.
 */
public final class FontTestScreen extends HeaderScrollScreen {
    /**
     * Package-visible so the spread listeners can change it directly; it starts at 2.
     */
    float spread = 2f;
    public FontTestScreen() {
        super("FontTestScreen", "FontTestScreen");
    }

    /**
     * Adds one wrapped content label, 200dp wide, with debug outlines and the current spread as
     * its smoothing. It then ends the row, so each size sits on its own line.
     */
    private void addDebugLabelRow(String text, int size) {
        DistanceFieldLabel label = WidgetFactory.contentLabelSized(text, size);
        label.setWrap(true);
        label.setSmoothing(spread);
        label.debug();
        overlayTable.add(label).expandX().width(UiIconPaths.scaleDp(200f)).space(UiIconPaths.scaleDp(10f));
        overlayTable.row();
    }

    /**
     * Same as addDebugLabelRow but with the heading label style, so the two styles can be compared
     * size by size.
     */
    private void addAltLabelRow(String text, int size) {
        DistanceFieldLabel label = WidgetFactory.headingLabelSized(text, size);
        label.setWrap(true);
        label.setSmoothing(spread);
        label.debug();
        overlayTable.add(label).expandX().width(UiIconPaths.scaleDp(200f)).space(UiIconPaths.scaleDp(10f));
        overlayTable.row();
    }

    @Override
    public void refreshContent() {
        // Clearing first keeps each refresh from stacking a second copy of every row below the
        // first.
        overlayTable.clearChildren();
        Button decreaseButton = WidgetFactory.pillButton(skin, "-");
        decreaseButton.addListener(new SpreadDecreaseListener(this));
        Button increaseButton = WidgetFactory.pillButton(skin, "+");
        increaseButton.addListener(new SpreadIncreaseListener(this));
        // The text is fixed when the screen is built, so it only updates because the listeners
        // call refreshContent again.
        DistanceFieldLabel spreadLabel = WidgetFactory.defaultLabel("Spread: " + spread);

        Table table = new Table();
        table.add(decreaseButton);
        table.add(spreadLabel);
        table.add(increaseButton);
        overlayTable.add(table);
        overlayTable.row();

        // Each style gets twelve rows, one per even size from 12 to 34.
        String text = "All of this senseless destruction...";
        addDebugLabelRow(text, 12);
        addDebugLabelRow(text, 14);
        addDebugLabelRow(text, 16);
        addDebugLabelRow(text, 18);
        addDebugLabelRow(text, 20);
        addDebugLabelRow(text, 22);
        addDebugLabelRow(text, 24);
        addDebugLabelRow(text, 26);
        addDebugLabelRow(text, 28);
        addDebugLabelRow(text, 30);
        addDebugLabelRow(text, 32);
        addDebugLabelRow(text, 34);

        addAltLabelRow(text, 12);
        addAltLabelRow(text, 14);
        addAltLabelRow(text, 16);
        addAltLabelRow(text, 18);
        addAltLabelRow(text, 20);
        addAltLabelRow(text, 22);
        addAltLabelRow(text, 24);
        addAltLabelRow(text, 26);
        addAltLabelRow(text, 28);
        addAltLabelRow(text, 30);
        addAltLabelRow(text, 32);
        addAltLabelRow(text, 34);
    }
}
