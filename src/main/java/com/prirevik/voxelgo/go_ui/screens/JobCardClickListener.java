/*
 * Handles a tap on a portrait in the job picker. Units below level 20 produce an error that names
 * the unit and the required level. Any other unit returns the user to JobBoardScreen and passes
 * the unit's type to the picker's callback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

final class JobCardClickListener extends VisibleClickListener {
   private JobBoardPickerScreen screen;
   private UnitData job;

   JobCardClickListener(JobBoardPickerScreen screen, UnitData job) {
      this.screen = screen;
      this.job = job;
   }

   public final void onClick(InputEvent event) {
      if(this.job.getLevel() < 20) {
         String heroName = DisplayStringUtil.unitName(this.job.getUnitType());
         String message = UiResources.heroLevelRequirement.format(new Object[]{heroName, Integer.valueOf(20)});
         this.screen.showError((CharSequence)message);
      } else {
         // The screen stack is popped before the callback runs, so the callback acts while
         // JobBoardScreen is on top.
         SupportUtils.game.getScreenManager().popToScreen(JobBoardScreen.class);
         this.screen.callback.onRarityChanged(this.job.getUnitType());
      }
   }
}
