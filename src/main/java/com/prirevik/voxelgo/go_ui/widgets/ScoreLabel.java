/*
 * A quest label box that shows a compact count beside a resource icon. Its text takes the red
 * style while the user doesn't hold that amount of the resource.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ScoreLabel extends QuestLabelBox {
   private ScoreStyle style;
   private int count;
   private ResourceType itemType;

   public ScoreLabel(AtlasSkin context, ResourceType type, int count) {
      this(type, count, new ScoreStyle(context, type));
   }

   private ScoreLabel(ResourceType type, int count, ScoreStyle style) {
      super("", style);
      this.style = style;
      this.count = count;
      this.itemType = type;
      this.markDirty();
   }

   @Override
   protected final DistanceFieldStyle getValue() {
      // A null redStyle keeps the normal font whatever the user holds; otherwise
      // hasResource(itemType, count) chooses between the two styles.
      if (this.style.redStyle == null) {
         return this.style.font;
      } else {
         return !SupportUtils.game.getUser().hasResource(this.itemType, this.count) ? this.style.redStyle : this.style.font;
      }
   }

   @Override
   protected final void updateLayout() {
      // The text is set before super.updateLayout so the parent lays out the current count.
      this.label.setText(UiIconPaths.formatCompact((long)this.count));
      super.updateLayout();
   }

   public final ScoreStyle getStyle() {
      return this.style;
   }
}
