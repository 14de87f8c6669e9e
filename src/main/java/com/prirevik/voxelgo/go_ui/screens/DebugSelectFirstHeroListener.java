package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HeroEvolvedScreen;

import app.SupportUtils;

/**
 * Debug button that shows the hero evolved screen for whichever unit the user's unit collection
 * yields first.
 */
final class DebugSelectFirstHeroListener extends ChangeListener {

    private DebugScreen screen;

    DebugSelectFirstHeroListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Throws if the user owns no units, because next() is called without a hasNext() check.
        SupportUtils.game.getScreenManager().showScreen(new HeroEvolvedScreen(((UnitData) SupportUtils.game.getUser().getUnits().iterator().next()).getUnitType()));
    }
}
