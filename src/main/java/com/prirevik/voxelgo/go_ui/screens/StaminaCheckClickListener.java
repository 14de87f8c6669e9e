/*
 * Starts the current campaign level on click when the user has enough stamina for its cost, after
 * firing the tutorial button event and a sound. Otherwise it opens the stamina resource prompt.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaCheckClickListener extends VisibleClickListener {
   private CampaignMapScreen screen;
   private Button button;

   StaminaCheckClickListener(CampaignMapScreen screen, Button button) {
      super();
      this.screen = screen;
      this.button = button;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Equal stamina is enough: a cost of 6 with exactly 6 stamina starts the level.
      if(this.screen.getStaminaCost() > app.SupportUtils.game.getUser().getResource(ResourceType.STAMINA)) {
         UiNavHelper.showResourcePrompt(ResourceType.STAMINA, "campaignLevel", UiResources.staminaPromptText);
      } else {
         TutorialEvent.fireButtonPressed(this.button);
         app.SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
         this.screen.startLevel();
      }
   }
}
