/*
 * Dialog titled with a counter name. It shows a prompt, a text field prefilled with the current
 * value, and a Set button whose DailyValueSetListener reads the field and sends the new value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

final class DailyValueEditDialog extends BaseDialog {
    /**
     * Package-visible so DailyValueSetListener can read it as the key of the command it sends.
     */
    String name;
    private int value;

    DailyValueEditDialog(String name, int currentValue) {
        super("Set " + name);

        this.name = name;
        this.value = currentValue;

        DistanceFieldLabel promptLabel = WidgetFactory.contentLabel("New value for " + this.name + "?");
        this.topTable.add(promptLabel);
        this.topTable.row();

        DistanceFieldTextField countInput = WidgetFactory.inputField(this.skin, Integer.toString(this.value));
        this.topTable.add(countInput).minWidth(UiIconPaths.scaleDp(50.0F));
        this.topTable.row();

        Button buttonWidget = WidgetFactory.pillButton(this.skin, "Set");
        buttonWidget.addListener(new DailyValueSetListener(this, countInput));
        this.topTable.add(buttonWidget);
    }
}
