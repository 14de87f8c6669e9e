/*
 * Hides the seed dialog, then parses the trimmed field text as a long and hands it to the caller's
 * seed callback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class SetSeedListener extends ChangeListener {
    private SeedDialog dialog;
    private SeedChosenListener listener;
    private DistanceFieldTextField seedField;

    SetSeedListener(SeedDialog dialog, SeedChosenListener listener, DistanceFieldTextField seedField) {
        super();
        this.dialog = dialog;
        this.listener = listener;
        this.seedField = seedField;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Hiding comes first, so the dialog closes even when the text fails to parse.
        this.dialog.hide();
        try {
            // Trimming lets padded input such as " 42 " parse as 42.
            this.listener.onSeedChosen(Long.parseLong(this.seedField.getText().trim()));
        } catch (NumberFormatException e) {
            // Invalid seed text: no seed is applied.
        }
    }
}
