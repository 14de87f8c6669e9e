/*
 * Click handler for a quest's diamond reward. When built as claimable, a click disables the reward
 * button and asks the server to complete the quest. It then shows a one-item diamond reward popup
 * and animates the reward icon from double size back toward its normal scale.
 */
package com.prirevik.voxelgo.go_ui.events;

import aurelienribon.tweenengine.equations.Linear;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;

final class DiamondRewardClick extends VisibleClickListener {
   private boolean claimable;
   private EventPanel panel;
   private Button button;
   private int questId;
   private int diamonds;
   private Image icon;

   DiamondRewardClick(EventPanel panel, boolean claimable, Button button, int questId, Image icon, int diamonds) {
      this.panel = panel;
      this.claimable = claimable;
      this.button = button;
      this.questId = questId;
      this.icon = icon;
      this.diamonds = diamonds;
   }

   @Override
   public final void onClick(InputEvent event) {
      // claimable is fixed at construction; when it is false, the click does nothing at all.
      if(this.claimable) {
         this.button.setDisabled(true);
         ServerRequests.completeQuest(this.questId);
         // Centring the origin makes the scale of 2 grow the icon around its middle rather than
         // its bottom-left corner.
         this.icon.setOrigin(this.icon.getWidth() / 2.0F, this.icon.getHeight() / 2.0F);
         this.icon.setScale(2.0F);
         RewardDrop reward = new RewardDrop();
         reward.resourceType = ResourceType.DIAMONDS;
         reward.quantity = this.diamonds;
         ArrayList rewards = new ArrayList();
         rewards.add(reward);
         UiIconPaths.showRewardsPopup(this.panel.screen, rewards);
         // Builds a type 2 tween on the icon toward 1.0 over 0.15 with linear easing; it only runs
         // once it is added to the game's shared tween manager.
         aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.icon, 2, 0.15F).ease(Linear.INOUT).target(1.0F);
         SupportUtils.game.getTweenManager().add(tween);
         this.icon.setVisible(true);
      }

   }
}
