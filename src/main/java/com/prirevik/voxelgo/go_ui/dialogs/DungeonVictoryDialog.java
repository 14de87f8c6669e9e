/*
 * Victory dialog shown after a boss dungeon run. The constructor lays out a summary of time,
 * completion, best time and chests, plus two scrollable reward grids, but at first shows only a
 * pending message and the continue button. Calling showResult with the run history fills the grids
 * with the merged floor rewards and fills the labels from totals over all floor logs and the
 * dungeon's timing. It then swaps the summary in. The dialog cannot be dismissed by an outside
 * click, a back press or a close button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.FloorLog;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class DungeonVictoryDialog extends BaseDialog {
   /**
    * Grid of special rewards: non-default resources, stones and ascension shards.
    */
   private Table specialRewards;
   /**
    * Grid of default-resource items that are neither stones nor ascension shards.
    */
   private Table standardRewards;
   private Label totalLabel;
   private Label percentLabel;
   private Label minLabel;
   private Label bonusLabel;
   private Button continueButton;
   /**
    * Built in the constructor but placed in topTable only by showResult.
    */
   private Table summaryTable;
   private DungeonState dungeon;
   /**
    * Null until showResult runs; the total and average helpers return 0 while it is null.
    */
   private DungeonHistory history;

   public DungeonVictoryDialog(DungeonState dungeon) {
      super(UiResources.VICTORY_TITLE);
      this.dungeon = dungeon;
      Table statsTable = new Table();
      statsTable.pad(UiIconPaths.scaleDp(5.0F));
      this.percentLabel = WidgetFactory.contentLabelSized("", 12);
      this.bonusLabel = WidgetFactory.contentLabelSized("", 12);
      this.totalLabel = WidgetFactory.contentLabelSized("", 12);
      this.minLabel = WidgetFactory.contentLabelSized("", 12);
      Label header = WidgetFactory.headingLabelSized(UiResources.TIME_HEADER, 14);
      statsTable.add(header).expandX().left().uniformX();
      statsTable.add().width(UiIconPaths.scaleDp(20.0F));
      header = WidgetFactory.headingLabelSized(UiResources.COMPLETION_HEADER, 14);
      statsTable.add(header).expandX().right().uniformX();
      statsTable.row();
      statsTable.add(this.totalLabel).left();
      statsTable.add().width(UiIconPaths.scaleDp(20.0F));
      statsTable.add(this.percentLabel).right();
      statsTable.row().padTop(UiIconPaths.scaleDp(10.0F));
      header = WidgetFactory.headingLabelSized(UiResources.BEST_TIME_HEADER, 14);
      statsTable.add(header).expandX().uniformX().left();
      statsTable.add().width(UiIconPaths.scaleDp(20.0F));
      header = WidgetFactory.headingLabelSized(UiResources.CHESTS_HEADER, 14);
      statsTable.add(header).expandX().uniformX().right();
      statsTable.row();
      statsTable.add(this.minLabel).left();
      statsTable.add().width(UiIconPaths.scaleDp(20.0F));
      statsTable.add(this.bonusLabel).right();
      this.specialRewards = new Table();
      this.standardRewards = new Table();
      Stack statsPanel = WidgetFactory.sunkenPanel(this.skin);
      statsPanel.add(statsTable);
      // Each reward grid sits in its own scroll pane with overscroll turned off.
      ScrollPane pane = new ScrollPane(this.specialRewards);
      pane.setOverscroll(false, false);
      Stack specialPanel = WidgetFactory.sunkenPanel(this.skin);
      specialPanel.add(pane);
      pane = new ScrollPane(this.standardRewards);
      pane.setOverscroll(false, false);
      Stack standardPanel = WidgetFactory.sunkenPanel(this.skin);
      standardPanel.add(pane);
      this.continueButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.CONTINUE, StandardButtonStyle.GREEN);
      this.continueButton.addListener(new ContinueClickListener(this));
      this.summaryTable = new Table();
      this.summaryTable.add(statsPanel).expandX().fillX().minHeight(UiIconPaths.scaleDp(20.0F));
      this.summaryTable.row();
      // Each reward panel is capped at 35 percent of the screen height; beyond that, its contents
      // scroll.
      this.summaryTable.add(specialPanel).space(UiIconPaths.scaleDp(10.0F)).expandX().fillX().minHeight(UiIconPaths.scaleDp(20.0F)).maxHeight(UiIconPaths.heightPercent(35.0F));
      this.summaryTable.row();
      this.summaryTable.add(standardPanel).fillX().expandX().minHeight(UiIconPaths.scaleDp(20.0F)).maxHeight(UiIconPaths.heightPercent(35.0F));
      this.summaryTable.row();
      // Shown until the results arrive
      this.topTable.add(WidgetFactory.contentLabel(UiResources.RESULTS_PENDING)).padTop(UiIconPaths.scaleDp(20.0F)).padBottom(UiIconPaths.scaleDp(20.0F));
      this.topTable.row();
      this.topTable.add(this.continueButton).padTop(UiIconPaths.scaleDp(20.0F));
      ParticleEffectContainer starBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
      Table effectTable = new Table();
      effectTable.setFillParent(true);
      effectTable.add(starBurst).expand().top();
      // Placed at index 0 of the window stack so the star burst is drawn first, behind the dialog
      // content.
      this.windowStack.addActorAt(0, effectTable);
   }

   /**
    * May be called more than once: both grids are reset and topTable is cleared before being
    * refilled.
    */
   public final void showResult(DungeonHistory history) {
      this.history = history;
      this.specialRewards.reset();
      this.standardRewards.reset();
      Label heading = WidgetFactory.headingLabelSized(UiResources.REWARDS_HEADER, 14);
      this.standardRewards.add(heading).colspan(4).left().expandX();
      this.standardRewards.row();
      // Defaults are set after the heading is added, so only the reward icons get the fixed 30dp
      // size; special icons get 40dp below.
      this.standardRewards.defaults().size(UiIconPaths.scaleDp(30.0F)).space(UiIconPaths.scaleDp(5.0F));
      this.standardRewards.pad(UiIconPaths.scaleDp(5.0F));
      heading = WidgetFactory.headingLabelSized(UiResources.SPECIAL_REWARDS_HEADER, 14);
      this.specialRewards.add(heading).colspan(4).left().expandX();
      this.specialRewards.row();
      this.specialRewards.defaults().size(UiIconPaths.scaleDp(40.0F)).space(UiIconPaths.scaleDp(5.0F));
      this.specialRewards.pad(UiIconPaths.scaleDp(5.0F));
      // Rewards from every floor log are combined into one list by mergeRewards before any icon is
      // made.
      List<RewardDrop> rewards = new ArrayList<>();

      for (DungeonFloorLogData floorLog : history.logs) {
         AdNetwork.mergeRewards(rewards, floorLog.collectedItems);
      }

      for(RewardDrop reward : rewards) {
         ItemIcon2 icon = new ItemIcon2(this.skin, reward);
         icon.enableTooltip(true);
         // A reward goes to the standard grid only when it has the DEFAULT resource type and its
         // item category is neither stone nor ascension shard. Everything else goes to the special
         // grid.
         if(reward.resourceType == ResourceType.DEFAULT && ItemStats.getCategory(reward.itemType) != ItemCategory.STONE && ItemStats.getCategory(reward.itemType) != ItemCategory.ASCENSION_SHARD) {
            this.standardRewards.add(icon);
            // The heading is child zero, so size minus one is the icon count, and a row break
            // follows every fourth icon. For example, after icon 4 the size is 5, and (5 - 1) % 4
            // is 0.
            if((this.standardRewards.getChildren().size - 1) % 4 == 0) {
               this.standardRewards.row();
            }
         } else {
            this.specialRewards.add(icon);
            if((this.specialRewards.getChildren().size - 1) % 4 == 0) {
               this.specialRewards.row();
            }
         }
      }

      // Fill the last row up to four cells
      while((this.specialRewards.getChildren().size - 1) % 4 != 0) {
         this.specialRewards.add(new Stack());
      }

      while((this.standardRewards.getChildren().size - 1) % 4 != 0) {
         this.standardRewards.add(new Stack());
      }

      long elapsed = this.dungeon.getLastUpdateTime();
      DungeonState state = this.dungeon;
      long bestTime = state.getBossStats(state.getBossType()).getBestTime();
      // A stored best time of 0 counts as none, so the run's own time is shown. Otherwise the
      // smaller of the two is shown; for example, 90000 and 60000 give 60000.
      long shortest = Math.min(elapsed, bestTime == 0L ? elapsed : bestTime);
      this.percentLabel.setText(this.getAveragePercent() + "%");
      // Shows the chests found against the total chests, both summed over all floor logs.
      this.bonusLabel.setText(UiIconPaths.formatIntRange(this.getTotalCount(), this.getTotalBonus(), "white"));
      this.totalLabel.setText(DisplayStringUtil.durationText(elapsed));
      this.minLabel.setText(DisplayStringUtil.durationText(shortest));
      // Removes the pending message before adding the summary and the continue button again.
      this.topTable.clearChildren();
      this.topTable.add(this.summaryTable);
      this.topTable.row();
      this.topTable.add(this.continueButton).padTop(UiIconPaths.scaleDp(20.0F));
   }

   private int getTotalCount() {
      DungeonHistory history = this.history;
      int total = 0;
      if(history != null) {
         for (DungeonFloorLogData floorLog : history.logs) {
            total += floorLog.chestsFound;
         }
      }

      return total;
   }

   /**
    * Sums totalChests over all floor logs; this is the second value passed to the chest label.
    */
   private int getTotalBonus() {
      DungeonHistory history = this.history;
      int total = 0;
      if(history != null) {
         for (DungeonFloorLogData floorLog : history.logs) {
            total += floorLog.totalChests;
         }
      }

      return total;
   }

   private int getAveragePercent() {
      DungeonHistory history = this.history;
      if(history == null) {
         return 0;
      }

      float sum = 0.0F;
      for (DungeonFloorLogData floorLog : history.logs) {
         sum += (float)floorLog.percentCompletion;
      }

      // Floor of the mean completion; for example, 100, 50 and 75 give 225 / 3 = 75. With no logs,
      // 0 / 0 is NaN, which the int cast turns into 0.
      return (int)Math.floor(sum / this.history.logs.size());
   }

   @Override
   protected final Image createHeaderImage(AtlasSkin skin) {
      return new Image(skin.getDrawable("base/retheme/main_header_victory"));
   }

   /**
    * Outside clicks do not dismiss this dialog. Together with the empty onBackPressed and the
    * missing close button, this leaves continueButton as the remaining control.
    */
   @Override
   protected final boolean closesOnOutsideClick() {
      return false;
   }

   @Override
   public final void onBackPressed() {
   }

   @Override
   protected final boolean hasCloseButton() {
      return false;
   }
}
