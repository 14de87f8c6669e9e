package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * The combat simulator's back button: leaves the simulator for the screen below it.
 */
final class BackListener extends ChangeListener {
    private CombatSimScreen owner;

    BackListener(CombatSimScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().popScreen();
    }
}
