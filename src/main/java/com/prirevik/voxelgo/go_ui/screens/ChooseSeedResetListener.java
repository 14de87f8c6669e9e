/*
 * Puts the fixed seed 42 back into the seed field. Like Random, it only changes the text, and the
 * caller gets a seed only when Set is pressed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class ChooseSeedResetListener extends ChangeListener {
    private ChooseSeedDialog dialog;
    private CombatSimScreen screen;
    private DistanceFieldTextField seedField;

    ChooseSeedResetListener(ChooseSeedDialog dialog, CombatSimScreen screen, DistanceFieldTextField seedField) {
        this.dialog = dialog;
        this.screen = screen;
        this.seedField = seedField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        this.seedField.setText(Long.toString(42));
    }
}
