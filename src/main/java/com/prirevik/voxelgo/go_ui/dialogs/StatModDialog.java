/*
 * Dialog for building the set of stat changes that the buff editor's stat buffs use. A picker
 * button, a value field and a "+" button add entries to the debug window's statValues map. Under
 * them, one row per entry shows the stat and its value next to a remove button, and a Save button
 * sits at the bottom. The map lives in the debug window, not in the dialog, so its entries are
 * still there when the dialog is closed and opened again. refreshRows rebuilds the row list from
 * the map each time the map changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

/** Dialog used to input a suite of custom stat adjustments. */
public final class StatModDialog extends BaseDialog {

    final CombatDebugWindow screen;
    /**
     * These two dividers are assigned by the first and second calls to addDivider. refreshRows
     * uses them directly, so both addDivider calls in the constructor must run before the first
     * refreshRows.
     */
    private Image dividerTop;
    private Image dividerBottom;
    private Table inputTable;
    private Table statRows;
    private Table saveTable;

    public StatModDialog(CombatDebugWindow screen) {
        super("Stats Modifications");
        this.screen = screen;

        DistanceFieldLabel modifierLabel = WidgetFactory.contentLabel("Value: ");
        // The value field starts at "0", which StatAddListener rejects, so a positive value has to
        // be typed before anything is added.
        DistanceFieldTextField selectedModifierField = WidgetFactory.inputField(skin, "0");

        WrappedTextButton buttonStat = WidgetFactory.pillButtonSized(skin, "Stat", 16, StandardButtonStyle.GRAY);
        WrappedTextButton buttonAdd = WidgetFactory.pillButtonSized(skin, "+", 16, StandardButtonStyle.BLUE);
        WrappedTextButton buttonSave = WidgetFactory.pillButtonSized(skin, "Save", 16, StandardButtonStyle.GREEN);

        //Button listeners
        buttonStat.addListener(new StatPickerListener(this, screen, buttonStat));
        buttonAdd.addListener(new StatAddListener(this, screen, buttonStat, selectedModifierField));

        buttonSave.addListener(new ShowPanelListener(this, screen));

        //Scalable table info
        inputTable = new Table();
        statRows = new Table();
        saveTable = new Table();

        //Input row: stat picker, value and add button
        inputTable.add(buttonStat).padRight(UiIconPaths.scaleDp(10));
        inputTable.add(modifierLabel);
        inputTable.add(selectedModifierField);
        inputTable.add(buttonAdd);

        saveTable.add(buttonSave).padBottom(UiIconPaths.scaleDp(20));

        //Content table
        this.contentTable.add(inputTable);
        addDivider();
        this.contentTable.add(statRows);
        addDivider();
        // The order is input row, divider, stat rows, divider, Save. This fixes which divider
        // becomes the top one.
        this.contentTable.add(saveTable);

        // This first call lists any entries left in the map from earlier use of the dialog.
        refreshRows();
    }

    final void refreshRows() {
        // All rows are dropped and rebuilt from the map, so the list always matches statValues,
        // including after an entry is removed.
        statRows.clear();

        dividerTop.setVisible(false);
        dividerBottom.setVisible(false);

        //Add each additional stat modifier
        if (screen.statValues.size > 0) {
            dividerTop.setVisible(true);
            dividerBottom.setVisible(true);

            for (ObjectFloatMap.Entry<ItemStat> statModifier : screen.statValues.entries()) {
                addStatRow(statModifier.key, statModifier.value);
            }
        }
    }

    private void addStatRow(ItemStat stat, float value) {
        // The label joins the stat and the value, so a value of 2.5 is shown as the stat name
        // followed by ": 2.5".
        DistanceFieldLabel statLabel = WidgetFactory.contentLabel(stat + ": " + value);
        WrappedTextButton buttonRemoveRank = WidgetFactory.pillButtonSized(skin, "X", 16, StandardButtonStyle.GRAY);
        // Each row's remove button is tied to its own stat, and that listener is given this dialog
        // as well.
        buttonRemoveRank.addListener(new RemoveItemListener(this, stat));

        statRows.add(statLabel).padRight(UiIconPaths.scaleDp(20));
        statRows.add(buttonRemoveRank);
        statRows.row();
    }

    /**
     * Adds a full-width divider on its own row. The first call records it as dividerTop, the
     * second as dividerBottom, and any later call records nothing.
     */
    private void addDivider() {
        this.contentTable.row();
        Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
        this.contentTable.add(divider).expandX().fillX().pad(UiIconPaths.scaleDp(5), 0.0f, UiIconPaths.scaleDp(5), 0.0f);
        this.contentTable.row();

        if (dividerTop == null) {
            dividerTop = divider;
            return;
        }
        if (dividerBottom == null) {
            dividerBottom = divider;
        }
    }
}
