/*
 * Confirmation dialog titled with a resource name. It shows a coloured amount line and a message
 * line above one button, labelled with that same name. Pressing the button runs the given callback
 * and then closes the dialog through CallbackChangeListener. Diamond amounts are coloured bright
 * blue and all other resource types yellow.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class CostOptionPanel extends BaseDialog {

    public CostOptionPanel(ConfirmCallback callback, CharSequence resName, int count, ResourceType type, CharSequence message) {
        // Delegates to the private constructor, always passing 0 as the last argument.
        this(callback, resName, count, type, message, 0);
    }

    private CostOptionPanel(ConfirmCallback callback, CharSequence resName, int count, ResourceType type, CharSequence message, int extra) {
        // resName is both the dialog title and the button label.
        super(resName);
        Button resButton = WidgetFactory.pillButton(this.skin, resName);
        resButton.addListener(new CallbackChangeListener(this, callback));
        // Only the colour name passed to the amount format differs between the two branches; the
        // message line is the same in both.
        if (type == ResourceType.DIAMONDS) {
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.rewardCountFormat.format("bright_blue", count, DisplayStringUtil.resourceName(type)), 16)).align(1);
            this.topTable.row();
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.rewardDescriptionFormat.format(message), 16)).align(1);
        } else {
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.rewardCountFormat.format("yellow", count, DisplayStringUtil.resourceName(type)), 16)).align(1);
            this.topTable.row();
            this.topTable.add(WidgetFactory.contentLabelSized(UiResources.rewardDescriptionFormat.format(message), 16)).align(1);
        }

        this.topTable.row();
        // colspan(3) lets the button span up to three columns in the table.
        this.topTable.add(resButton).minWidth(UiIconPaths.widthPercent(30F)).padTop(UiIconPaths.scaleDp(10F)).colspan(3);
    }
}
