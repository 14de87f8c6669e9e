/*
 * Builds a seed editor with a text field that starts at the current seed, plus Reset, Random and
 * Set buttons. Reset and Random only rewrite the field's text. Set parses the field, closes the
 * dialog and hands the value to the caller's SeedCallback. The field is the only state the three
 * listeners share, and nothing reaches the caller until Set succeeds.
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

public final class ChooseSeedDialog extends BaseDialog {
    private CombatSimScreen screen;

    public ChooseSeedDialog(CombatSimScreen screen, long currentSeed, SeedCallback setCallback) {
        super("Choose Seed");
        this.screen = screen;
        DistanceFieldLabel label = WidgetFactory.contentLabel("Seed:");
        // The seed is written in decimal, which is the form Long.parseLong reads back when Set is
        // pressed.
        DistanceFieldTextField seedField = WidgetFactory.inputField(this.skin, Long.toString(currentSeed));
        this.topTable.add(label);
        // The minimum width goes through UiIconPaths.scaleDp, like the button padding below, so
        // every size in this dialog is scaled the same way.
        this.topTable.add(seedField).minWidth(UiIconPaths.scaleDp(225.0f));
        this.topTable.row();
        WrappedTextButton resetButton = WidgetFactory.pillButtonSized(this.skin, "Reset", 16, StandardButtonStyle.BLUE);
        resetButton.addListener(new ChooseSeedResetListener(this, screen, seedField));
        WrappedTextButton randomButton = WidgetFactory.pillButtonSized(this.skin, "Random", 16, StandardButtonStyle.BLUE);
        randomButton.addListener(new ChooseSeedRandomListener(this, screen, seedField));
        WrappedTextButton setButton = WidgetFactory.pillButtonSized(this.skin, "Set", 16, StandardButtonStyle.BLUE);
        setButton.addListener(new ChooseSeedSetListener(this, screen, setCallback, seedField));

        Table sectionTable = new Table();
        sectionTable.add(resetButton).padRight(UiIconPaths.scaleDp(12.0f));
        sectionTable.add(randomButton).padRight(UiIconPaths.scaleDp(12.0f));
        sectionTable.add(setButton);
        // The button row spans three columns of topTable, while the row above it uses two cells,
        // the label and the field.
        this.topTable.add(sectionTable).colspan(3);
    }
}
