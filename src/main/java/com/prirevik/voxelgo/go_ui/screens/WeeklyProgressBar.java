/*
 * Draws weekly quest progress as a fill bar with four star markers stacked over it, with the fill
 * split into fifths, one per stage. setProgress maps a completed count onto a stage and a fraction
 * within it using the QuestStats weekly requirements, then rebuilds the stars and sets the fill.
 * act eases the fill toward its target over frames once animating is raised. getStageForProgress
 * gives the same stage number for the screen's n/5 label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;

public final class WeeklyProgressBar extends Table {
   private float targetProgress;
   private DailyQuestsScreen screen;
   private float progress = 0.0F;
   private boolean animating = false;
   /**
    * act sets this from animating. While it is true, each frame eases progress until it is within
    * 0.01 of the target.
    */
   private boolean justStarted = false;
   private DualBarWidget progressFill;
   private Table starTable;

   public WeeklyProgressBar(DailyQuestsScreen screen, AtlasSkin skin) {
      this.screen = screen;
      Table container = new Table();
      Stack outerStack = new Stack();
      this.progressFill = new DualBarWidget(skin.getDrawable("common/common/progress_background"), skin.getDrawable("common/common/progress_fill"), skin.getDrawable("base/quests/weekly_quest_progress_bar"), false);
      this.progressFill.setFillColor("bright_blue");
      Table stars = this.createStars(0);
      this.starTable = new Table();
      this.starTable.add(stars).expand();
      Stack barStack = new Stack();
      barStack.add(this.progressFill);
      barStack.add(this.starTable);
      outerStack.add(barStack);
      container.add(outerStack).height(UiIconPaths.scaleDp(28.0F));
      this.add(container);
   }

   public static int getStageForProgress(int completed) {
      int tierCount = QuestStats.getWeeklyTierCount();
      // Reaching the last tier's requirement counts as every tier done; otherwise the stage is the
      // index of the first unmet requirement. For example, with requirements 5, 10, 15, 20, 25 and
      // 12 completed, tier 2 is the first where 12 is below the requirement, so the stage is 2.
      if(completed >= QuestStats.getWeeklyRequirement(tierCount - 1)) {
         return tierCount;
      } else {
         int stage = 0;
         for(int tier = 0; tier < tierCount; ++tier) {
            if(completed < QuestStats.getWeeklyRequirement(tier)) {
               stage = tier;
               break;
            }
         }

         return stage;
      }
   }

   public final void setProgress(int completed, boolean animate) {
      int stage = 0;
      int tier = 0;
      float partial;

      while(true) {
         if(tier >= QuestStats.getWeeklyTierCount()) {
            partial = 0.0F;
            break;
         }

         // Within the first unmet tier, the fraction runs from the previous requirement to this
         // one. With requirements 10 and 15 and 12 completed, (12 - 10) / (15 - 10) gives 0.4.
         if(completed < QuestStats.getWeeklyRequirement(tier)) {
            int previousRequirement = QuestStats.getWeeklyRequirement(tier - 1);
            partial = (float)(completed - previousRequirement) / (float)(QuestStats.getWeeklyRequirement(tier) - previousRequirement);
            stage = tier;
            break;
         }

         ++tier;
      }

      int lastTier = QuestStats.getWeeklyTierCount() - 1;
      // Past the last requirement the loop never matched, so the stage becomes the tier count with
      // no partial fill.
      if(completed >= QuestStats.getWeeklyRequirement(lastTier)) {
         stage = lastTier + 1;
         partial = 0.0F;
      }

      this.starTable.clearChildren();
      this.starTable.add(this.createStars(stage));
      // Each stage is one fifth of the bar, plus the partial share of the next fifth. For example,
      // stage 2 with a fraction of 0.4 gives 0.4 + 0.08 = 0.48.
      this.targetProgress = (float)stage / 5.0F + partial / 5.0F;
      this.progress = this.targetProgress;
      this.applyProgress(this.progress);
      this.invalidate();
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if(this.animating) {
         this.justStarted = true;
         this.animating = false;
      }

      // The lerp factor is the frame's delta time times 5.5, which is about 0.09 of the remaining
      // gap per frame at 60 fps. Once the gap is within 0.01, the fill snaps to the target.
      if(this.justStarted && Math.abs(this.progress - this.targetProgress) > 0.01F) {
         this.progress = MathUtils.lerp(this.progress, this.targetProgress, Gdx.graphics.getDeltaTime() * 5.5F);
         this.applyProgress(this.progress);
         this.invalidate();
      } else {
         this.justStarted = false;
         this.progress = this.targetProgress;
         this.applyProgress(this.progress);
      }
   }

   private Table createStars(int completedStars) {
      Table stars = new Table();
      float starWidth = (new Image(this.screen.skin.getDrawable("base/quests/weekly_quest_barstar"), Scaling.fit)).getPrefWidth();
      float spacing = UiIconPaths.scaleDp(7.0F);

      for(int index = 0; index < 4; ++index) {
         boolean complete = index < completedStars;
         // A star is lit when its index is below completedStars, so a stage of 4 or more lights
         // all four. The first and last stars get half a star width plus two spacings on their
         // outer side.
         stars.add(new Image(this.screen.skin.getDrawable(complete?"base/quests/weekly_quest_barstar_complete":"base/quests/weekly_quest_barstar"), Scaling.fit)).expand().pad(0.0F, index == 0?starWidth / 2.0F + spacing * 2.0F:spacing, 0.0F, index == 3?starWidth / 2.0F + spacing * 2.0F:spacing);
      }

      return stars;
   }

   private void applyProgress(float value) {
      this.progressFill.setProgressInstant(value);
   }
}
