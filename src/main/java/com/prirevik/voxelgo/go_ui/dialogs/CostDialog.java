/*
 * Builds a confirmation dialog showing a message, the positive resource costs and confirm and
 * cancel buttons. The callback's message and costs are read once during construction to build the
 * layout, so later changes to them do not update the dialog. The same callback is handed to the
 * confirm listener, and both listeners keep this dialog so they can hide it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

public final class CostDialog extends BaseDialog {

    private Table spacer = new Table();

    public CostDialog(CharSequence title, final CostCallback callback) {
        super(title);
        // Confirm/cancel buttons.
        Button confirm = WidgetFactory.pillButtonStyled(skin, UiResources.CONFIRM, StandardButtonStyle.GREEN);
        confirm.addListener(new CostConfirmListener(this, callback));
        Button cancel = WidgetFactory.pillButtonStyled(skin, UiResources.CANCEL, StandardButtonStyle.RED);
        cancel.addListener(new CostCancelListener(this));
        Table buttons = new Table();
        buttons.add(confirm).minWidth(UiIconPaths.scaleDp(100)).space(UiIconPaths.scaleDp(20));
        buttons.add(cancel).minWidth(UiIconPaths.scaleDp(100));

        //Cost table setup
        //Construct cost string representation and image for the item
        Table costTable = new Table();
        costTable.add(WidgetFactory.headingLabelSized(UiResources.COST_HEADING, 16));
        costTable.row();
        // Costs are read here once; a null map, or a null amount when it is unboxed for the
        // comparison below, throws NullPointerException.
        Map<ResourceType, Long> costs = callback.getCosts();
        for(Map.Entry<ResourceType, Long> entry: costs.entrySet()) {

            //if costs are 0 or negative, they should not be shown
            if(entry.getValue() > 0L) {
                // Each positive cost gets its own row with the resource's currency icon beside the
                // amount; for example, a map with amounts 50 and 0 yields one row, for the 50.
                costTable.add(UiIconPaths.createLabeledIconRow(skin, UiIconPaths.getCurrencyIcon(entry.getKey()), entry.getValue(),
                        WidgetFactory.contentLabelSized("", 16), false));
                costTable.row();
            }
        }

        // Adding cost dialog components.
        topTable.add(WidgetFactory.contentLabelAligned(callback.getMessage(), 14, Align.center)).width(UiIconPaths.widthPercent(70));
        topTable.row();
        // The spacer is an empty table, so only its top padding shows, as extra gap between the
        // message and the costs.
        topTable.add(spacer).padTop(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(costTable).padTop(UiIconPaths.scaleDp(10));
        topTable.row();
        // Rows run top to bottom as message, spacer, costs, then buttons; each row() call starts
        // the next row, and dropping one would put the following cell beside the previous one.
        topTable.add(buttons).padTop(UiIconPaths.scaleDp(20));
    }

}
