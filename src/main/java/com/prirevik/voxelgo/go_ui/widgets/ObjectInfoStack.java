/*
 * Builds an info block for a hero class. The class icon sits on the left, and the class name and
 * description, both from DisplayStringUtil, sit in a white column beside it. The layout matches
 * the portal block: 10 dp side padding, a 30 dp fitted icon with 5 dp spacing, and the description
 * filling the leftover width.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ObjectInfoStack extends Stack {
   public ObjectInfoStack(HeroClass hero, AtlasSkin context) {
      Image icon = new Image(context.getDrawable(UiIconPaths.heroClassIconPath(hero)), Scaling.fit);
      Table textTable = new Table();
      textTable.add(WidgetFactory.buttonLabelColored(DisplayStringUtil.progressionName(hero), 14, "white")).left();
      textTable.row();
      // The description expands and fills horizontally under the name, aligned to the top.
      textTable.add(WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.progressionDescription(hero), 12, "white", 8))
         .expand()
         .fillX()
         .top();
      Table contentTable = new Table();
      contentTable.pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      contentTable.add(icon).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      contentTable.add(textTable).expand().fill();
      this.add(contentTable);
   }
}
