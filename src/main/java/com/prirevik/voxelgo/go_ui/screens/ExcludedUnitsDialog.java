/*
 * Builds the editor for the simulator's shared excluded-unit list: an add button, a divider, then
 * one row per excluded unit with a name pill and a remove button. The constructor sorts the shared
 * list by unit name and lays out the entries already in it. Later picks arrive through the add
 * button's picker callback, which calls addExcludedRow to append a row. Removal goes through a
 * per-row listener that edits both the list and this table.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Iterator;

final class ExcludedUnitsDialog extends BaseDialog {
    /**
     * Appends at the end of the table, so a unit added while the dialog is open sits below the
     * sorted ones until the dialog is rebuilt.
     */
    void addExcludedRow(UnitType unit) {
        Table row = new Table();
        WrappedTextButton nameButton = WidgetFactory.pillButtonSized(super.skin, DisplayStringUtil.unitName(unit), 16, StandardButtonStyle.BLUE);
        Button removeButton = new Button(super.skin.getDrawable("base/retheme/button_square_closed_off"), super.skin.getDrawable("base/retheme/button_square_closed_on"));
        removeButton.addListener(new RemoveExcludedUnitListener(this, unit, row));
        row.add(nameButton);
        row.add(removeButton).size(UiIconPaths.scaleDp(36.0F)).padLeft(UiIconPaths.scaleDp(6.0F));
        super.contentTable.add(row);
        super.contentTable.row();
    }

    public ExcludedUnitsDialog() {
        super("Excluded Units");
        // Sorts the shared list itself, which also reorders it for every other user.
        RandomCombatSimulatorScreen.excludedTypes.sort(TeamEditorTable.unitNameComparator);
        WrappedTextButton addButton = WidgetFactory.pillButtonSized(super.skin, "+", 16, StandardButtonStyle.GREEN);
        addButton.addListener(new AddExcludedUnitListener(this));
        super.contentTable.add(addButton);
        super.contentTable.row();
        Image divider = new Image(super.skin.getDrawable("common/common/divider_horiz"));
        super.contentTable.add(divider).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        super.contentTable.row();
        Iterator it = RandomCombatSimulatorScreen.excludedTypes.iterator();

        while(it.hasNext()) {
            UnitType unit = (UnitType)it.next();
            this.addExcludedRow(unit);
        }

        super.contentTable.padTop(UiIconPaths.scaleDp(20.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
    }
}
