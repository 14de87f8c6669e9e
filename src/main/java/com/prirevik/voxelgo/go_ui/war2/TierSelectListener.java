/*
 * Fills the ranking screen's rewards table with the wars of the chosen tier. The selected value is
 * stored as the screen's seasonId, the table is cleared, and then it is rebuilt from the response
 * the game returns for that tier. Each war becomes a WarVersusRow that carries its position and
 * that id.
 */
package com.prirevik.voxelgo.go_ui.war2;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.OnSelectListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ActiveWarSummaryData;
import com.prirevik.voxelgo.network.messages.WarsInTierResponse;

import java.util.Iterator;

final class TierSelectListener implements OnSelectListener {
   private WarRankingScreen screen;

   TierSelectListener(WarRankingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onSelect(Object selected) {
      // The selection must be an Integer; any other type throws ClassCastException here.
      Integer tier = (Integer)selected;
      this.screen.seasonId = tier;
      // The table is cleared before the lookup, so a null response leaves it empty with no
      // message.
      this.screen.rewardsTable.clearChildren();
      WarsInTierResponse response = SupportUtils.game.getWarsInTier(tier.intValue());
      if (response != null) {
         if (response.wars.isEmpty()) {
            this.screen.rewardsTable.add(WidgetFactory.buttonLabelColored(UiResources.handle368, 16, "white"));
         } else {
            int index = 0;
            Iterator wars = response.wars.iterator();

            while (wars.hasNext()) {
               ActiveWarSummaryData war = (ActiveWarSummaryData)wars.next();
               // Row indices start at 0 and follow the response's list order.
               this.screen.rewardsTable.add(new WarVersusRow(this.screen.skin, index, war, this.screen.seasonId)).expandX().fillX();
               this.screen.rewardsTable.row();
               index++;
            }

            // The closing empty cell expands vertically to take the leftover height, which keeps
            // the war rows at the top. Its height is 5 dp, passed through scaleDp.
            this.screen.rewardsTable.row();
            this.screen.rewardsTable.add().expandY().height(UiIconPaths.scaleDp(5.0F));
         }

      }
   }
}
