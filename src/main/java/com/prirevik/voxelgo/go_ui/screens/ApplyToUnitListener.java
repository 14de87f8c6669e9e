/*
 * Change listener for a debug cheat button. When fired, it sends the command that
 * HeroRosterSync.rosterHeroEntries builds from the current user and the editor's selected heroes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

final class ApplyToUnitListener extends ChangeListener {
    private DebugCheatTable screen;
    private DebugHeroEditorScreen context;

    ApplyToUnitListener(DebugCheatTable screen, DebugHeroEditorScreen context) {
        this.screen = screen;
        this.context = context;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The selection comes from the cheat table's context at the moment of the click, not when
        // the listener was made.
        SupportUtils.sendDebugCommand(HeroRosterSync.rosterHeroEntries(SupportUtils.game.getUser(), this.screen.context.selectedHeroes));
    }
}
