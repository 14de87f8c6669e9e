/*
 * A single table row that shows a resource amount changing. It holds the old icon and value, an
 * arrow, the new icon and value, and an optional green extra label, then an empty expanding cell
 * that pushes the content left. When endValue differs from oldValue, the old value turns red and a
 * struck-through endValue is placed before everything else.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ValueChangeRow extends Table {
   public ValueChangeRow(
      AtlasSkin ctx, ResourceType oldValColor, int oldValue, ResourceType valColor, int value, String plusLabel, int endValue
   ) {
      Image oldIcon = new Image(ctx.getDrawable(UiIconPaths.getCurrencyIcon(oldValColor)), Scaling.fit);
      Image newIcon = new Image(ctx.getDrawable(UiIconPaths.getCurrencyIcon(valColor)), Scaling.fit);
      Image arrow = new Image(ctx.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
      Label oldValLabel = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long)oldValue), 14, "white");
      // Starts as "0" and is then handed value through DistanceFieldLabel.setValue(value, true,
      // 0.5F).
      DistanceFieldLabel startVal = WidgetFactory.contentLabelColored("0", 14, "white");
      startVal.setValue(value, true, 0.5F);
      DistanceFieldLabel newValLabel = WidgetFactory.contentLabelColored(plusLabel, 14, "green");
      if (endValue != oldValue) {
         // The differing end value is shown with a slash drawn over it.
         oldValLabel.setColor(Colors.get("red"));
         Image oldValIcon = new Image(ctx.getDrawable(UiIconPaths.getCurrencyIcon(oldValColor)), Scaling.fit);
         Label oldValLabelTop = WidgetFactory.contentLabelColored(UiIconPaths.formatCompact((long)endValue), 14, "white");
         Image cancelOut = new Image(ctx.getDrawable("common/common/icon_slash"));
         Table topValue = new Table();
         topValue.add(oldValIcon).size(oldValLabelTop.getPrefHeight()).padLeft(UiIconPaths.scaleDp(5.0F));
         topValue.add(oldValLabelTop);
         float top = oldValLabelTop.getPrefHeight();
         float width = oldValLabelTop.getPrefWidth();
         Table strikethroughIcon = new Table();
         // The slash spans the label width plus its height and is 1.5 times as tall. Negative
         // quarter-height pads let it overhang without raising the row, so a 40 by 20 label gets a
         // 60 by 30 slash reaching 5 past each edge.
         strikethroughIcon.add(cancelOut).expand().width(width + top).height(top * 1.5F).padTop(top * -0.25F).padBottom(top * -0.25F);
         Stack valStack = new Stack();
         valStack.add(topValue);
         valStack.add(strikethroughIcon);
         this.add(valStack);
      }

      // Icons are squares as high as the old value label, and the arrow is 1.5 times that size.
      this.add(oldIcon).size(oldValLabel.getPrefHeight()).padLeft(UiIconPaths.scaleDp(5.0F));
      this.add(oldValLabel);
      this.add(arrow).size(oldValLabel.getPrefHeight() * 1.5F).padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      this.add(newIcon).size(oldValLabel.getPrefHeight());
      this.add(startVal);
      // An empty plusLabel adds no cell, so no padding is left behind.
      if (plusLabel.length() > 0) {
         this.add(newValLabel).padRight(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(5.0F));
      }

      this.add().expandX();
   }
}
