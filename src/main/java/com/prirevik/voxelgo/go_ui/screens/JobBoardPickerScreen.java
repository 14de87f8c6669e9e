/*
 * Lists the user's units that can be posted to the job board. refresh keeps the units accepted by
 * AvailableJobFilter, sorts them by power, and lays them out as portraits four to a row. Each
 * portrait gets a JobCardClickListener that receives this screen, whose callback is handed the
 * unit type of the chosen unit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Colors;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RarityChangeListener;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.SupportUtils;

public final class JobBoardPickerScreen extends HeaderScrollScreen {
   /**
    * The filter holds a reference back to this screen so it can read the current user's id from
    * gameContext.
    */
   private com.helpshift.util.ValueFilter<UnitData> filter = new AvailableJobFilter(this);
   /**
    * Called by JobCardClickListener once a unit of level 20 or above is chosen.
    */
   RarityChangeListener callback;

   public JobBoardPickerScreen(RarityChangeListener callback) {
      super("JobBoardPickerScreen", UiResources.jobBoardPickerTitle);
      this.callback = callback;
   }

   public final void refresh() {
      // The table is cleared on every refresh so repeated calls rebuild the grid instead of adding
      // to it.
      this.overlayTable.clearChildren();
      this.overlayTable.top();
      ArrayList heroes = new ArrayList();
      Iterator iterator = SupportUtils.game.getUser().getUnits().iterator();

      while(iterator.hasNext()) {
         UnitData hero = (UnitData)iterator.next();
         if(this.filter.accepts(hero)) {
            heroes.add(hero);
         }
      }

      Collections.sort(heroes, UnitSortOrders.byPower);
      int column = 0;
      iterator = heroes.iterator();

      while(iterator.hasNext()) {
         UnitData hero = (UnitData)iterator.next();
         // Columns 0 to 3 fill one row, so the fifth portrait starts a new row.
         if(column > 3) {
            this.overlayTable.row();
            column = 0;
         }

         HeroPortrait portrait = new HeroPortrait(this.skin, UnitDisplayMode.UNIT_MODE);
         portrait.setHero(hero, null, false);
         portrait.enableScaleOnPress(true);
         // Units below level 20 show their level in the color registered as bold_red. They still
         // receive a click listener, which rejects them with an error.
         if(hero.getLevel() < 20) {
            portrait.setLevelColor(Colors.get("bold_red"));
            portrait.setChildrenEnabled(true);
         }

         portrait.addListener(new JobCardClickListener(this, hero));
         // Each portrait is 20% of the screen width square, with 5 dp of padding.
         this.overlayTable.add(portrait).size(UiIconPaths.widthPercent(20.0F)).pad(UiIconPaths.scaleDp(5.0F));
         ++column;
      }

   }
}
