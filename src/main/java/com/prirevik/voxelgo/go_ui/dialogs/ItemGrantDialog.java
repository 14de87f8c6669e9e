/*
 * Builds a dialog showing a message, a grid of granted items with their counts, a confirm button
 * and an optional cancel button. Subclasses change the confirm label and drop the cancel button by
 * overriding the two protected hooks. The constructor calls those hooks before a subclass's own
 * fields are initialised, so overrides should return fixed values.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;

public class ItemGrantDialog extends BaseDialog {

    private Table spacer = new Table();

    public ItemGrantDialog(CharSequence title, final ItemGrantCallback callback) {
        super(title);
        // Confirm/cancel buttons.
        Button confirm = WidgetFactory.pillButtonStyled(skin, getConfirmText(), StandardButtonStyle.GREEN);
        confirm.addListener(new ItemGrantConfirmListener(this, callback));
        // The cancel button and its listener are always built, but the button is only added to the
        // layout when showCancelButton returns true.
        Button cancel = WidgetFactory.pillButtonStyled(skin, UiResources.CANCEL, StandardButtonStyle.RED);
        cancel.addListener(new ItemGrantCancelListener(this));
        Table buttons = new Table();
        buttons.add(confirm).minWidth(UiIconPaths.scaleDp(100)).space(UiIconPaths.scaleDp(20));
        if (showCancelButton()) {
            buttons.add(cancel).minWidth(UiIconPaths.scaleDp(100));
        }

        Table itemsTable = new Table();
        for (Map.Entry<LootItemKind, Integer> entry : callback.getItems().entrySet()) {
            // Items with zero or negative amounts are skipped entirely, so they leave no empty
            // slot in the grid.
            if(entry.getValue() > 0) {
                ItemSlot2 slot = new ItemSlot2(skin, entry.getKey(), entry.getValue());
                slot.setCountVisible(true);
                slot.setAllowOne(true);
                slot.setCount(entry.getValue());
                itemsTable.add(slot).size(UiIconPaths.scaleDp(40)).space(UiIconPaths.scaleDp(10));
                // The child count is checked after each add, so a new row starts after every
                // fourth slot; for example, six positive items make a row of four and a row of
                // two.
                if(itemsTable.getChildren().size % 4 == 0) {
                    itemsTable.row();
                }
            }
        }

        // Adding dialog components.
        topTable.add(WidgetFactory.contentLabelAligned(callback.getMessage(), 14, Align.center)).width(UiIconPaths.widthPercent(70));
        topTable.row();
        topTable.add(spacer).padTop(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(itemsTable).padTop(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(buttons).padTop(UiIconPaths.scaleDp(20));
    }

    protected CharSequence getConfirmText() {
        return UiResources.CONFIRM;
    }

    /**
     * Returning false leaves the confirm button alone in the button row.
     */
    protected boolean showCancelButton() {
        return true;
    }

}
