/*
 * Done button handler for NumberInputDialog: parses the field, passes the number to the callback,
 * then always closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NumberInputDoneListener extends VisibleClickListener {
	
	private NumberInputDialog dialog;
	private DistanceFieldTextField nameBox;
	private CountCallback callback;

	NumberInputDoneListener(NumberInputDialog dialog, DistanceFieldTextField countBox, CountCallback callback) {
		this.dialog = dialog;
		this.nameBox = countBox;
		this.callback = callback;
	}

	@Override
	public final void onClick(InputEvent voidevent) {
        try {
            // An empty field or a number too big for int throws here, and so can the callback. Any
            // exception is caught, so the callback is skipped or cut short while the dialog still
            // closes.
            int count = Integer.parseInt(this.nameBox.getText());
            this.callback.onCount(this.dialog, count);
        } catch (Exception exception) {
        }
        this.dialog.close();
	}
}
