/*
 * Change listener for a debug cheat button. When it fires, it passes the current user, cast to
 * Player, and the editor's selected heroes, as a raw Collection, to
 * HeroRosterSync.ownedHeroEntries, then sends the result as a debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.Collection;

final class RemoveFromCollectionListener extends ChangeListener {
    private DebugCheatTable screen;
    private DebugHeroEditorScreen context;

    RemoveFromCollectionListener(DebugCheatTable screen, DebugHeroEditorScreen context) {
        this.screen = screen;
        this.context = context;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The selection is read from the cheat table's context on each click.
        SupportUtils.sendDebugCommand(HeroRosterSync.ownedHeroEntries((Player) SupportUtils.game.getUser(), (Collection) this.screen.context.selectedHeroes));
    }
}
