/*
 * Dialog with a digits-only count field and a Done button. Pressing Done hands the parsed number
 * to the given CountCallback through NumberInputDoneListener and closes the dialog. The message
 * shows as placeholder text while the field is empty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

public final class NumberInputDialog extends BaseDialog {

    public NumberInputDialog(String title, CountCallback callback, String message) {
        // -1 means no default, so the field starts empty.
        this(title, callback, message, -1);
    }

    public NumberInputDialog(String title, CountCallback callback, String message, int defaultText) {
        super(title);

        DistanceFieldTextField countBox = WidgetFactory.inputField(this.skin, "");
        countBox.setMessageText(message);
        // Only positive defaults are written in; 0 or any negative value leaves the field empty so
        // the message shows.
        if (defaultText > 0) {
            countBox.setText(Integer.toString(defaultText));
        }
        countBox.setCharFilter(new DigitOnlyCharFilter(this));
        Button doneButton = WidgetFactory.pillButton(this.skin, "Done");
        doneButton.addListener(new NumberInputDoneListener(this, countBox, callback));

        float boxWidth = UiIconPaths.scaleDp(100.0F);
        this.topTable.add(countBox).width(boxWidth);
        this.topTable.row();
        this.topTable.add(doneButton);
    }

}
