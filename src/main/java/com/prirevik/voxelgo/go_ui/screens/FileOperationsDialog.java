/*
 * Builds the dialog for saving, loading and deleting combat-sim battles by file name. One text
 * field is shared by all four buttons: the "..." button fills it from a list of saved files, and
 * Save, Load and Delete each read it when clicked. The name in that field is the only state passed
 * between them. The screen field is package-visible because SaveBattleListener, LoadBattleListener
 * and OverwriteConfirmCallback reach the screen through this dialog.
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

public final class FileOperationsDialog extends BaseDialog {
    final CombatSimScreen screen;

    public FileOperationsDialog(CombatSimScreen screen) {
        super("File Operations");
        this.screen = screen;
        DistanceFieldLabel label = WidgetFactory.contentLabel("File Name:");
        DistanceFieldTextField nameField = WidgetFactory.inputField(this.skin, "");
        WrappedTextButton browseButton = WidgetFactory.pillButtonSized(this.skin, "...", 16, StandardButtonStyle.BLUE);
        browseButton.addListener(new BrowseSavedBattlesListener(this, screen, nameField));
        WrappedTextButton saveButton = WidgetFactory.pillButtonSized(this.skin, "Save", 16, StandardButtonStyle.BLUE);
        saveButton.addListener(new SaveBattleListener(this, screen, nameField));
        WrappedTextButton loadButton = WidgetFactory.pillButtonSized(this.skin, "Load", 16, StandardButtonStyle.BLUE);
        loadButton.addListener(new LoadBattleListener(this, screen, nameField));
        WrappedTextButton deleteButton = WidgetFactory.pillButtonSized(this.skin, "Delete", 16, StandardButtonStyle.BLUE);
        deleteButton.addListener(new DeleteBattleListener(this, screen, nameField));

        this.topTable.add(label);
        this.topTable.add(browseButton);
        this.topTable.row();
        // The name field spans both columns so it sits under the label and the browse button in
        // the row above.
        this.topTable.add(nameField).minWidth(UiIconPaths.scaleDp(225.0f)).colspan(2);
        this.topTable.row();

        Table sectionTable = new Table();
        // Delete, Load and Save go left to right in a nested table, so their padding does not
        // change the two-column layout above.
        sectionTable.add(deleteButton).padRight(UiIconPaths.scaleDp(12.0f));
        sectionTable.add(loadButton).padRight(UiIconPaths.scaleDp(12.0f));
        sectionTable.add(saveButton);
        this.topTable.add(sectionTable).colspan(2);
    }
}
