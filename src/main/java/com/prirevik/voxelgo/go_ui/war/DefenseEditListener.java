/*
 * Click handler on a WarTeamSlot's edit-defense button; each click shows a new ChooseTeamsScreen
 * through the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DefenseEditListener extends VisibleClickListener {
   private WarTeamSlot slot;
   private CoordinateDefenseScreen owner;

   DefenseEditListener(WarTeamSlot slot, CoordinateDefenseScreen owner) {
      this.slot = slot;
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().showScreen(new ChooseTeamsScreen());
   }
}
