/*
 * Stacks a square reward icon for a filter's drop above a heading label that shows the filter's
 * amount. When minValue equals rank the label is a single formatted number. Otherwise showRange
 * chooses between a min-to-rank range and minValue followed by a plus sign. getRewardView exposes
 * the icon, and removeLabel detaches the label from the table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class RewardCountTable extends Table {
   private ItemIcon2 rewardView;
   private Label countLabel;

   public RewardCountTable(AtlasSkin skin, ObjectFilter filter) {
      this(skin, filter, true);
   }

   public RewardCountTable(AtlasSkin skin, ObjectFilter filter, boolean showRange) {
      this.rewardView = new SquareRewardIcon(this, skin, filter.toMessage());
      if(showRange) {
         // Both ends are abbreviated before being inserted into the range text. For example,
         // minValue 1000 and rank 5000 fill the range with both values, while equal values give
         // just the formatted rank.
         this.countLabel = WidgetFactory.headingLabelSized(filter.minValue == filter.rank?DisplayStringUtil.formatInt(filter.rank):UiResources.rangeText.format(UiIconPaths.formatAbbreviated((long)filter.minValue), UiIconPaths.formatAbbreviated((long)filter.rank)), 12);
      } else {
         this.countLabel = WidgetFactory.headingLabelSized(filter.minValue == filter.rank?DisplayStringUtil.formatInt(filter.rank):UiIconPaths.formatAbbreviated((long)filter.minValue) + "+", 12);
      }

      // The icon expands across the width and takes its own row, so the label always sits centred
      // below it.
      this.add(this.rewardView).expandX().fill();
      this.row();
      this.add(this.countLabel).expandX();
   }

   public final ItemIcon2 getRewardView() {
      return this.rewardView;
   }

   public final void removeLabel() {
      this.countLabel.remove();
   }
}
