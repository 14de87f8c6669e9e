/*
 * Expedition flavour of the battle rewards dialog: besides the shared rewards it shows the gold
 * earned and the player's ticket count against its cap, with an end-expedition button and a
 * continue button beneath. The extra content table is created through createExtraContent and
 * filled only in show, just before the base show runs. End goes through a confirmation dialog and
 * continue closes this dialog. With auto-expedition on, a back-key release is sent after a 0.5
 * delay from construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.List;

public final class ExpeditionRewardsDialog extends BattleRewardsDialog {
   private boolean initialized = false;
   /**
    * Created by createExtraContent; show adds rows to it, so show needs that method to have run
    * first.
    */
   private Table rewardTable;
   /**
    * Gold earned, shown compactly in show.
    */
   private int amount = 0;
   /**
    * Expedition difficulty; picks which ticket resource is shown.
    */
   private int level;

   public ExpeditionRewardsDialog(
      int numEnemiesDefeated,
      List<RewardDrop> openRewards,
      List<RewardDrop> guaranteedRewards,
      int amount,
      Array<BattleUnit> heroes,
      ExpeditionScreen expeditionScreen,
      BattleStatsSource stats,
      int level
   ) {
      super(numEnemiesDefeated, openRewards, guaranteedRewards, heroes, stats);
      this.amount = amount;
      this.level = level;
      // End sits on the left in blue and continue on the right in green, each expanding to share
      // the row.
      Button confirmBtn = WidgetFactory.pillButtonStyled(this.skin, UiResources.END_EXPEDITION, StandardButtonStyle.BLUE);
      confirmBtn.addListener(new ExpeditionConfirmListener(this, expeditionScreen));
      Button continueBtn = WidgetFactory.pillButtonStyled(this.skin, UiResources.CONTINUE, StandardButtonStyle.GREEN);
      continueBtn.addListener(new ExpeditionCloseListener(this));
      Table buttonContainer = new Table();
      buttonContainer.add(confirmBtn).expandX().left();
      buttonContainer.add(continueBtn).expandX().right();
      // Starts a new row so the button bar lies below the earlier rows of topTable, spanning its
      // width.
      this.topTable.row();
      this.topTable.add(buttonContainer).padTop(UiIconPaths.scaleDp(5.0F)).expandX().fillX();
      if (SupportUtils.game.autoExpedition) {
         // Dismiss on its own shortly after opening
         UiIconPaths.runAfterDelay(new ExpeditionCloseTask(this), 0.5F);
      }
   }

   @Override
   protected BattleMode getBattleMode() {
      return BattleMode.EXPEDITION;
   }

   @Override
   protected Actor createExtraContent() {
      this.rewardTable = new Table();
      return this.rewardTable;
   }

   @Override
   public BaseModalWindow show() {
      DistanceFieldLabel amountLabel = WidgetFactory.contentLabel(UiResources.GOLD_REWARD.format(UiIconPaths.formatCompact((long)this.amount)));
      Image icon = new Image(this.skin.getDrawable("common/common/icon_gold"));
      this.rewardTable.add(WidgetFactory.centered(amountLabel));
      this.rewardTable.add(icon).size(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(3.0F));
      this.rewardTable.padTop(UiIconPaths.scaleDp(-5.0F)).padBottom(UiIconPaths.scaleDp(13.0F));
      Table costTable = new Table();
      // Both values are for the ticket resource tied to this difficulty; the label reads held/cap.
      long playerResources = SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(this.level));
      long resourceCap = ResourceHelper.getResourceCap(ExpeditionHelper.getTicketForDifficulty(this.level), SupportUtils.game.getUser());
      costTable.add(WidgetFactory.contentLabel(UiResources.TICKETS_LABEL)).padRight(UiIconPaths.scaleDp(5.0F));
      // Red once the held count reaches the cap, white below it; e.g. 5/5 or 6/5 is red, 3/5 is
      // white.
      costTable.add(
         WidgetFactory.contentLabelColored(
            DisplayStringUtil.formatFloat((float)playerResources) + "/" + DisplayStringUtil.formatFloat((float)resourceCap),
            14,
            playerResources >= resourceCap ? "red" : "white"
         )
      );
      costTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ExpeditionHelper.getTicketForDifficulty(this.level)))))
         .size(UiIconPaths.scaleDp(20.0F))
         .padLeft(3.0F);
      // The ticket line goes on a second row, under the gold line.
      this.rewardTable.row();
      this.rewardTable.add(costTable).expandX().center().padLeft(UiIconPaths.scaleDp(15.0F));
      // Rows are added before the base show so they are in place when it displays the dialog.
      return super.show();
   }

   @Override
   public boolean isDismissable() {
      return false;
   }

   @Override
   protected boolean closesOnOutsideClick() {
      return false;
   }
}
