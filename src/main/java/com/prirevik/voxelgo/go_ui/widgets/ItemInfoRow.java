/*
 * Shows the hero's resistance as an icon-and-text row, with the name, description and icon all
 * chosen from the hero's unit type. A 30 dp icon sits left of a title placed over a left-aligned
 * description.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ItemInfoRow extends Stack {
   public ItemInfoRow(UnitData hero, AtlasSkin skin) {
      Table label = new Table();
      label.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.resistanceName(hero.getUnitType()), 14, "white")).left();
      label.row();
      label.add(WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.resistanceDescription(hero.getUnitType()), 12, "white", 8)).expand().fillX().top();
      Image statIcon = new Image(skin.getDrawable(UiIconPaths.resistIconPath(hero.getUnitType())), Scaling.fit);
      Table content = new Table();
      // Padding is horizontal only: 10 dp left and right and none top or bottom, following pad's
      // top, left, bottom, right order.
      content.pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      content.add(statIcon).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      content.add(label).expand().fill();
      this.add(content);
   }
}
