/*
 * Change listener that, when fired, sends the debug command HeroRosterSync.rosterHeroItemEntries
 * builds from the current user and the heroes selected in the cheat table's editor context.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;

final class RemoveFromUnitListener extends ChangeListener {
   private DebugCheatTable screen;
   private DebugHeroEditorScreen context;

   RemoveFromUnitListener(DebugCheatTable screen, DebugHeroEditorScreen context) {
      this.screen = screen;
      this.context = context;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      SupportUtils.sendDebugCommand(HeroRosterSync.rosterHeroItemEntries(SupportUtils.game.getUser(), this.screen.context.selectedHeroes));
   }
}
