/*
 * Handles a press of a chest panel's buy-one button. It first applies the tutorial locks, showing
 * the locked message and returning if one applies. Otherwise, when chests can be opened, it rolls
 * a single chest at the panel's current one-chest cost and marks the screen as opened. That opened
 * flag is what the gold lock checks, so while the tutorial is incomplete only the first gold
 * purchase goes through.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RewardSource;
import app.SupportUtils;

final class BuyChestListener extends ChangeListener {
   private ChestPanel panel;
   private BasicChestsScreen owner;
   private RewardSource chestType;

   BuyChestListener(ChestPanel panel, BasicChestsScreen owner, RewardSource chestType) {
      this.panel = panel;
      this.owner = owner;
      this.chestType = chestType;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Non-gold chests are refused only while the BUY_CHESTS tutorial action is active; gold
      // chests are refused once one was opened before the tutorial is complete.
      if(this.chestType != RewardSource.GOLD) {
         if(TutorialManager.isActive(ActionType.BUY_CHESTS)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.ACTION_LOCKED_MESSAGE);
            return;
         }
      } else if(!TutorialManager.isComplete((Player)this.panel.owner.player) && this.panel.owner.opened) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.ACTION_LOCKED_MESSAGE);
         return;
      }

      if(ChestHelper.canOpenChests()) {
         // Read at click time because ChestPanel.act rewrites firstCost every frame, dropping it
         // to 0 while a free chest is available.
         int cost = this.panel.firstCost;
         BasicChestsScreen.rollChest(this.chestType, 1, 1, cost, null, this.panel.owner.eventData);
         BasicChestsScreen.setOpened(this.panel.owner, true);
      }

   }
}
