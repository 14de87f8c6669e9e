/*
 * Sets the seed dialog's text field to -1 when the reset button changes; like the Random button,
 * it only edits the text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class ResetSeedListener extends ChangeListener {
    private SeedDialog dialog;
    private DistanceFieldTextField seedField;

    ResetSeedListener(SeedDialog dialog, DistanceFieldTextField seedField) {
        super();
        this.dialog = dialog;
        this.seedField = seedField;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Nothing is applied until the Set button parses the field.
        this.seedField.setText(Long.toString(-1L));
    }
}
