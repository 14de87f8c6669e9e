/*
 * A label style that pairs a size-14 white content font with the resource's currency icon. It adds
 * a public red style that ScoreLabel switches to when the user lacks the amount.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ScoreStyle extends LabelStyle {
   public DistanceFieldStyle redStyle = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 14, "red", false);

   /**
    * The public constructor fixes the colour to white.
    */
   private ScoreStyle(AtlasSkin context, ResourceType type, String colorName) {
      super(WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 14, colorName, false), context.getDrawable(UiIconPaths.getCurrencyIcon(type)));
   }

   public ScoreStyle(AtlasSkin context, ResourceType type) {
      this(context, type, "white");
   }
}
