/*
 * OK handler of the text input dialog: closes the dialog first, then passes the field's current
 * text to the callback with cancelled false. Because the close comes first, the callback runs with
 * the dialog already closed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class TextInputOkListener extends ChangeListener {
    private TextInputDialog dialog;
    private TextInputCallback callback;
    private DistanceFieldTextField input;

    TextInputOkListener(TextInputDialog dialog, TextInputCallback callback, DistanceFieldTextField input) {
        this.dialog = dialog;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.dialog.close();
        this.callback.onResult(this.input.getText(), false);
    }
}
