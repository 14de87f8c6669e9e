package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

/**
 * Closes the dialog and then passes the parsed seed to the callback.
 */
final class ChooseSeedSetListener extends ChangeListener {
    private ChooseSeedDialog dialog;
    private CombatSimScreen screen;
    private SeedCallback callback;
    private DistanceFieldTextField seedField;

    ChooseSeedSetListener(ChooseSeedDialog dialog, CombatSimScreen screen, SeedCallback callback, DistanceFieldTextField seedField) {
        this.dialog = dialog;
        this.screen = screen;
        this.callback = callback;
        this.seedField = seedField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        // The seed is parsed before the dialog closes, so bad input leaves it open for correction.
        long seed;
        try {
            seed = Long.parseLong(this.seedField.getText().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text: keep the dialog open and do not call the callback.
            return;
        }
        this.dialog.close();
        this.callback.onSeedChosen(seed);
    }
}
