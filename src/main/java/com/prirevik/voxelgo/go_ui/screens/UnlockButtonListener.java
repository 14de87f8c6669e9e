/*
 * Handles the Unlock button of the unit detail panel. On change, it passes the user, cast to
 * Player, and the editor's selected heroes, as a raw Collection, to HeroRosterSync.newHeroEntries,
 * then sends the result as a debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.Collection;

final class UnlockButtonListener extends ChangeListener {
   private UnitDetailPanel panel;
   private DebugHeroEditorScreen context;

   UnlockButtonListener(UnitDetailPanel panel, DebugHeroEditorScreen context) {
      this.panel = panel;
      this.context = context;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // setUnit enables this button only while the shown unit type is not owned by the user.
      SupportUtils.sendDebugCommand(HeroRosterSync.newHeroEntries((Player)SupportUtils.game.getUser(), (Collection)this.panel.context.selectedHeroes));
   }
}
