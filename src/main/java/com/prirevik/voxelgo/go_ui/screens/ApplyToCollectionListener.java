/*
 * Change listener that, when fired, passes the current user and the editor's selected heroes to
 * HeroRosterSync.newHeroEntries. It sends the resulting command through
 * SupportUtils.sendDebugCommand. This is the same call the unit panel's Unlock button makes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.Collection;

final class ApplyToCollectionListener extends ChangeListener {
    private DebugCheatTable screen;
    private DebugHeroEditorScreen context;

    ApplyToCollectionListener(DebugCheatTable screen, DebugHeroEditorScreen context) {
        this.screen = screen;
        this.context = context;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The selection is read at click time, so the heroes selected when the button fires are
        // the ones used. The user is cast to Player and the selection to a raw Collection for
        // newHeroEntries.
        SupportUtils.sendDebugCommand(HeroRosterSync.newHeroEntries((Player) SupportUtils.game.getUser(), (Collection) this.screen.context.selectedHeroes));
    }
}
