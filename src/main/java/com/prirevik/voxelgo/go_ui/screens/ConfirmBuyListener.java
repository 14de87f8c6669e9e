/*
 * Handles the batch buy button of a chest panel. Once the tutorial locks and the chest-opening
 * check pass, it builds a confirmation text for the chest type and amount. It then opens a
 * two-choice dialog whose callback is a RefillChoiceListener constructed with this listener, so
 * the panel, chest type and amount travel with it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class ConfirmBuyListener extends ChangeListener {
   final ChestPanel panel;
   private BasicChestsScreen owner;
   final RewardSource chestType;
   final int amount;

   ConfirmBuyListener(ChestPanel panel, BasicChestsScreen owner, RewardSource chestType, int amount) {
      this.panel = panel;
      this.owner = owner;
      this.chestType = chestType;
      this.amount = amount;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Stricter than the buy-one lock: every chest type is refused while the BUY_CHESTS action is
      // active, and also once a chest was opened before the tutorial is complete.
      if(TutorialManager.isActive(ActionType.BUY_CHESTS) || !TutorialManager.isComplete((Player)this.panel.owner.player) && this.panel.owner.opened) {
         SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.ACTION_LOCKED_MESSAGE);
      } else if(ChestHelper.canOpenChests()) {
         String message;
         switch(this.chestType) {
         case GOLD:
            message = UiResources.CONFIRM_BUY_GOLD.format(this.amount);
            break;
         case SILVER:
            message = UiResources.CONFIRM_BUY_SILVER.format(this.amount);
            break;
         // Other chest types name their cost currency in the message, taken from the same event
         // data the panel was priced with.
         default:
            message = UiResources.CONFIRM_BUY_OTHER.format(this.amount, DisplayStringUtil.resourceName(ChestHelper.getChestCostCurrency(this.chestType, this.panel.owner.eventData)));
         }

         (new ChoiceDialog(UiResources.CONFIRM_TITLE, true, false)).setMessage(message).setFirstText(UiResources.FIRST_CHOICE_TEXT).setSecondText(UiResources.SECOND_CHOICE_TEXT).setCallback(new RefillChoiceListener(this)).confirm();
      }

   }
}
