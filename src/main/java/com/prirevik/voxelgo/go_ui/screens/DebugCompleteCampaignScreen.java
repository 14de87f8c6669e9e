/*
 * Debug screen for marking a campaign level complete. Two mode buttons and a grid of level buttons
 * only record choices in the package-visible campaignType and level fields. The Go button's
 * listener reads those fields and sends the command, so nothing is sent until Go is pressed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DebugCompleteCampaignScreen extends HeaderScrollScreen {
   /**
    * Defaults to basic, which matches the Normal button being checked in buildUi.
    */
   BattleMode campaignType = BattleMode.CAMPAIGN_BASIC;
   /**
    * Defaults to the highest level the grid offers, though no level button starts checked.
    */
   int level = CampaignStats.getMinLevelCount();

   DebugCompleteCampaignScreen() {
      super("DebugCompleteCampaignScreen", "Complete Campaign");
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      WrappedTextButton basic = WidgetFactory.blueFilterPillButtonStyled(this.skin, "Normal", 16, StandardButtonStyle.GREEN);
      basic.addListener(new CampaignBasicListener(this));
      WrappedTextButton elite = WidgetFactory.blueFilterPillButtonStyled(this.skin, "Elite", 16, StandardButtonStyle.ORANGE);
      elite.addListener(new CampaignEliteListener(this));
      // The group is not kept in a field; the buttons still refer to it, so at most one mode stays
      // checked.
      new ButtonGroup(new WrappedTextButton[]{basic, elite});
      this.overlayTable.add(basic).colspan(2);
      this.overlayTable.add(elite).colspan(2);
      this.overlayTable.row();
      // Checking Normal makes the starting visual state match the campaignType default.
      basic.setChecked(true);
      ButtonGroup gridButtons = new ButtonGroup();

      // Levels run from 1 to the minimum level count, four per row; for example, 10 levels give
      // rows of 4, 4 and 2.
      for(int i = 1; i <= CampaignStats.getMinLevelCount(); ++i) {
         WrappedTextButton levelButton = WidgetFactory.blueFilterPillButtonStyled(this.skin, Integer.toString(i), 16, StandardButtonStyle.BLUE);
         levelButton.addListener(new CampaignLevelListener(this, i));
         gridButtons.add(levelButton);
         this.overlayTable.add(levelButton);
         if(i % 4 == 0) {
            this.overlayTable.row();
         }
      }

      // Ends any partial level row so Go sits on its own line.
      this.overlayTable.row();
      WrappedTextButton goButton = WidgetFactory.blueFilterPillButtonStyled(this.skin, "Go", 16, StandardButtonStyle.GREEN);
      goButton.addListener(new CompleteCampaignGoListener(this));
      // Spans four columns to line up with the level grid.
      this.overlayTable.add(goButton).colspan(4);
   }

   @Override
   public final void refresh() {
   }
}
