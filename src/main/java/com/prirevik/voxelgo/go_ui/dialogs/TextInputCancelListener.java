/*
 * Cancel handler of the text input dialog: closes the dialog, then reports the field's current
 * text with cancelled set to true. The text is passed even on cancel, so callers must check the
 * flag, not the text.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class TextInputCancelListener extends ChangeListener {
    private TextInputDialog dialog;
    private TextInputCallback callback;
    private DistanceFieldTextField input;

    TextInputCancelListener(TextInputDialog dialog, TextInputCallback callback, DistanceFieldTextField input) {
        this.dialog = dialog;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.dialog.close();
        this.callback.onResult(this.input.getText(), true);
    }
}
