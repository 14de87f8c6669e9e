/*
 * An info panel for one resource, laid out in three rows of the inherited contentTable. The rows
 * hold its name in the heading font, its description in soft blue, and the extra text passed in.
 * Diamonds get the same rows, but with the description wrapped in two extra tables and pulled 5 dp
 * toward the name. Every other type places the description label directly. The name row expands
 * and fills toward the top, the description row is aligned to the bottom, and the extra text sits
 * in the last row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ResourceInfoPanel extends InfoWidget {
   /**
    * White heading style used for the resource name in both branches.
    */
   private DistanceFieldStyle headingFont = WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 14, "white", true);
   private DistanceFieldStyle detailFont = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);
   private DistanceFieldStyle whiteFont = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "white", false);
   private DistanceFieldStyle greenFont = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "green", false);

   public ResourceInfoPanel(AtlasSkin context, String extraText, boolean showDetailsBox, ResourceType type) {
      super(context, showDetailsBox);
      Label detailsText = WidgetFactory.contentLabel(extraText);
      // Wrapping only takes effect once the label has a width; its cell in the last row gives it a
      // minimum of 200 dp.
      detailsText.setWrap(true);
      if (type == ResourceType.DIAMONDS) {
         Table labelContainer = new Table();
         Table textContainer = new Table();
         Table text = new Table();
         text.add(new DistanceFieldLabel(DisplayStringUtil.resourceName(ResourceType.DIAMONDS), this.headingFont, SupportUtils.game.getFontManager()))
            .padLeft(UiIconPaths.scaleDp(5.0F))
            .expandX()
            .left();
         // The name table sits in a stack inside labelContainer, which expands and fills the top
         // row.
         Stack stack = new Stack();
         stack.add(text);
         labelContainer.add(stack).left().top().expand().fill();
         Table descContainer = new Table();
         // The negative 5 dp top pad draws the description up toward the name; this pad is found
         // only in this branch.
         descContainer.add(WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.resourceDescription(type), 12, "soft_blue", 8))
            .fillX()
            .expand()
            .left()
            .padTop(UiIconPaths.scaleDp(-5.0F));
         textContainer.add(descContainer).left().bottom().expandX().fillX();
         this.contentTable.add(labelContainer).expand().top().fill();
         this.contentTable.row();
         this.contentTable.add(textContainer)
            .bottom()
            .expand()
            .fill()
            .padLeft(UiIconPaths.scaleDp(5.0F))
            .padTop(UiIconPaths.scaleDp(5.0F))
            .padBottom(UiIconPaths.scaleDp(3.0F));
         this.contentTable.row();
         // The extra text goes last, left-aligned with the same 5 dp inset as the rows above.
         this.contentTable.add(detailsText).minWidth(UiIconPaths.scaleDp(200.0F)).left().padLeft(UiIconPaths.scaleDp(5.0F));
      } else {
         Table labelContainer = new Table();
         Table text = new Table();
         text.add(new DistanceFieldLabel(DisplayStringUtil.resourceName(type), this.headingFont, SupportUtils.game.getFontManager()))
            .padLeft(UiIconPaths.scaleDp(5.0F))
            .expandX()
            .left();
         Stack stack = new Stack();
         stack.add(text);
         labelContainer.add(stack).left().top().expand().fill();
         // For other types the description label itself is the cell's actor, with no extra tables
         // and no negative pad.
         DistanceFieldLabel descText = WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.resourceDescription(type), 12, "soft_blue", 8);
         this.contentTable.add(labelContainer).expand().top().fill();
         this.contentTable.row();
         this.contentTable.add(descText)
            .bottom()
            .expand()
            .fill()
            .padLeft(UiIconPaths.scaleDp(5.0F))
            .padTop(UiIconPaths.scaleDp(5.0F))
            .padBottom(UiIconPaths.scaleDp(3.0F));
         this.contentTable.row();
         this.contentTable.add(detailsText).minWidth(UiIconPaths.scaleDp(200.0F)).left().padLeft(UiIconPaths.scaleDp(5.0F));
      }
   }
}
