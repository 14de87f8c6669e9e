/*
 * Builds a seed dialog with a labelled text field prefilled with the simulator's current seed,
 * followed by Reset, Random and Set buttons in one row. Reset and Random only rewrite the field.
 * Set hides the dialog and passes the parsed value to the caller's listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

public final class SeedDialog extends BaseDialog {
    public SeedDialog(SeedChosenListener listener) {
        super("Choose Seed");
        DistanceFieldLabel seedLabel = WidgetFactory.contentLabel("Seed:");
        // Starts from the current shared seed, so pressing Set without editing passes that same
        // seed on.
        DistanceFieldTextField seedField = WidgetFactory.inputField(super.skin, Long.toString(RandomCombatSimulatorScreen.seed));
        super.topTable.add(seedLabel);
        super.topTable.add(seedField).minWidth(UiIconPaths.scaleDp(225.0F));
        super.topTable.row();
        WrappedTextButton resetButton = WidgetFactory.pillButtonSized(super.skin, "Reset", 16, StandardButtonStyle.ORANGE);
        resetButton.addListener(new ResetSeedListener(this, seedField));
        WrappedTextButton randomButton = WidgetFactory.pillButtonSized(super.skin, "Random", 16, StandardButtonStyle.BLUE);
        randomButton.addListener(new RandomSeedListener(this, seedField));
        WrappedTextButton setButton = WidgetFactory.pillButtonSized(super.skin, "Set", 16, StandardButtonStyle.BLUE);
        // Only this button reaches the caller's listener; all three button listeners share the
        // same field.
        setButton.addListener(new SetSeedListener(this, listener, seedField));
        Table buttonRow = new Table();
        buttonRow.add(resetButton).padRight(UiIconPaths.scaleDp(12.0F));
        buttonRow.add(randomButton).padRight(UiIconPaths.scaleDp(12.0F));
        buttonRow.add(setButton);
        // Spans both columns so the button row sits under both the label and the field.
        super.topTable.add(buttonRow).colspan(2).padTop(UiIconPaths.scaleDp(10.0F));
    }
}
