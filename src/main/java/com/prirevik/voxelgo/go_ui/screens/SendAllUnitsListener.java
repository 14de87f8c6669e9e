/*
 * Debug change listener that sends owned-hero entries for the heroes selected on the panel's
 * editor screen, in a single debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.Collection;

final class SendAllUnitsListener extends ChangeListener {
    private  UnitDetailPanel owner;
    private  DebugHeroEditorScreen context;

    SendAllUnitsListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // selectedHeroes is read at click time through owner.context, not through this listener's
        // own context field; the user is cast to Player and the selection to a raw Collection to
        // fit ownedHeroEntries.
        SupportUtils.sendDebugCommand(HeroRosterSync.ownedHeroEntries((Player) SupportUtils.game.getUser(), (Collection) this.owner.context.selectedHeroes));
    }
}
