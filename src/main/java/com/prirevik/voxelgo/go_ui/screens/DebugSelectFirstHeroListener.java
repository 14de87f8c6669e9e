/*
 * On change, it takes the first unit the current user owns and shows the hero evolved screen for
 * that unit's type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HeroEvolvedScreen;

import app.SupportUtils;

import java.util.Iterator;

final class DebugSelectFirstHeroListener extends ChangeListener {

    private DebugScreen screen;

    DebugSelectFirstHeroListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Does nothing if the user owns no units.
        Iterator<?> units = SupportUtils.game.getUser().getUnits().iterator();
        if (!units.hasNext()) {
            return;
        }
        // Which unit counts as first depends on the iteration order of the collection returned by
        // getUnits, and each element is cast to UnitData.
        SupportUtils.game.getScreenManager().showScreen(new HeroEvolvedScreen(((UnitData) units.next()).getUnitType()));
    }
}
