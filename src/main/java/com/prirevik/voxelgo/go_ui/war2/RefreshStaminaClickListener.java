/*
 * Reacts to the hero refresh button in the war info strip by showing an error or opening the
 * attack panel.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.Collection;

/**
 * Uses the stamina and hero values captured when refreshContent built the button, not live values.
 */
final class RefreshStaminaClickListener extends VisibleClickListener {
   private WarMapScreen screen;
   private int staminaLeft;
   private Collection heroes;

   RefreshStaminaClickListener(WarMapScreen screen, int staminaLeft, Collection heroes) {
      this.screen = screen;
      this.staminaLeft = staminaLeft;
      this.heroes = heroes;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.staminaLeft <= 0) {
         // Running out of stamina is checked first, so it is the error shown even when no heroes
         // are left either.
         this.screen.showError(new ClientErrorException(ActionError.NOT_ENOUGH_WAR_STAMINA));
      } else if(this.heroes.size() == 0) {
         this.screen.showError(UiResources.noHeroesToRefreshText);
      } else {
         // The player's unit is looked up in side one of the match that is current at click time.
         WarAttackPanel attackPanel = new WarAttackPanel(SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(this.screen.player.getId()));
         attackPanel.show();
      }

   }
}
