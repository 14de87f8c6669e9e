/*
 * Shows one battle side position as an icon-and-text row. Its name, description and icon path come
 * from UiIconPaths for the given BattleSide. The 30 dp icon, with 5 dp of right padding, sits
 * beside the title and its left-aligned description.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleSide;

public final class ItemStatRow extends Stack {
   public ItemStatRow(AtlasSkin skin, BattleSide item) {
      Table label = new Table();
      CharSequence itemName = UiIconPaths.getHeroPositionName(item);
      CharSequence itemDescription = UiIconPaths.getHeroPositionDescription(item);
      label.add(WidgetFactory.buttonLabelColored(itemName, 14, "white")).left();
      label.row();
      // Expand plus fillX gives the description the remaining width. Top keeps it directly under
      // the title when the row is taller.
      label.add(WidgetFactory.contentLabelColoredAligned(itemDescription, 12, "white", 8)).expand().fillX().top();
      Image itemIcon = new Image(skin.getDrawable(UiIconPaths.getHeroPositionIconPath(item)), Scaling.fit);
      Table content = new Table();
      content.pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      content.add(itemIcon).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      content.add(label).expand().fill();
      this.add(content);
   }
}
