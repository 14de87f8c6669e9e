/*
 * Change listener for a debug cheat button. When it fires, it builds a command with
 * HeroRosterSync.maxLevelHeroEntries from the current user and the editor's selected heroes, then
 * sends it through SupportUtils.sendDebugCommand.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

final class ApplyTierToUnitListener extends ChangeListener {
    /**
     * This is the cheat table whose context holds the selectedHeroes set that is read on every
     * change.
     */
    private DebugCheatTable screen;
    private DebugHeroEditorScreen context;

    ApplyTierToUnitListener(DebugCheatTable screen, DebugHeroEditorScreen context) {
        this.screen = screen;
        this.context = context;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.sendDebugCommand(HeroRosterSync.maxLevelHeroEntries(SupportUtils.game.getUser(), this.screen.context.selectedHeroes));
    }
}
