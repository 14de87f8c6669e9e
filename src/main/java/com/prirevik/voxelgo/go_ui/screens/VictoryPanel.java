package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

/**
 * Victory dialog for campaign battles with no retry option. In auto-campaign mode it continues
 * automatically after 0.5 seconds.
 */
public class VictoryPanel extends BattleRewardsDialog {
   /**
    * The mode of the panel under construction: BattleRewardsDialog's constructor reads
    * getBattleMode before this.campaignType is set.
    */
   private static BattleMode building;
   /**
    * Stays null until the superclass constructor has returned.
    */
   private BattleMode campaignType;

   public VictoryPanel(int stars, List<RewardDrop> rewards, List<RewardDrop> containerRewards, Array<BattleUnit> heroes, int levelCur, int levelTot, BattleMode campaignType, BattleStatsSource battleStatSource) {
      // hold runs as an argument expression, so building is set before the superclass constructor
      // starts.
      super(stars, rewards, containerRewards, hold(heroes, campaignType), battleStatSource);
      // Cleared straight away so the static field does not keep this panel's mode.
      building = null;
      this.campaignType = campaignType;
      Button map = WidgetFactory.pillButtonStyled(this.skin, UiResources.mapLabel, StandardButtonStyle.GREEN);
      map.addListener(new CloseClickListener(this));
      Button button2 = WidgetFactory.pillButtonStyled(this.skin, UiResources.continueLabel, StandardButtonStyle.GREEN);
      button2.setTutorialName(TutorialTarget.VICTORY_CONTINUE_BUTTON.name());
      button2.addListener(new VictoryPanelCloseListener(this));
      Table table2 = new Table();
      boolean levelValid = CampaignManager.isValidLevel(campaignType, levelCur, levelTot);
      boolean tutorialFinished = TutorialManager.isActive(ActionType.I);
      boolean showMapButton = levelValid && !tutorialFinished;
      if(showMapButton) {
         table2.add(map).expandX().left();
      }
      // Continue is always added, aligned to the right.
      table2.add(button2).expandX().right();
      this.topTable.row();
      this.topTable.add(table2).expandX().fillX();
      if(app.SupportUtils.game.autoCampaign) {
         UiIconPaths.runAfterDelay(new CloseTask(this), 0.5F);
      }
   }

   @Override
   protected final boolean hasContinueButton() {
      return false;
   }

   /**
    * Stores the mode in the static field and passes heroes through unchanged.
    */
   private static Array<BattleUnit> hold(Array<BattleUnit> heroes, BattleMode campaignType) {
      building = campaignType;
      return heroes;
   }

   @Override
   protected final BattleMode getBattleMode() {
      // Falls back to building only while the superclass constructor runs, when the instance field
      // is still null.
      return this.campaignType != null ? this.campaignType : building;
   }

   @Override
   public final void close() {
      // Sends the inherited close through closeScreen, so closing also pops to the campaign
      // screen.
      this.closeScreen();
   }

   final void closeScreen() {
      this.hide();
      app.SupportUtils.game.getScreenManager().popToScreen(CampaignScreen.class);
   }

   @Override
   protected final boolean closesOnOutsideClick() {
      // Taps outside the dialog do not close it, so the player leaves through a button.
      return false;
   }

}
