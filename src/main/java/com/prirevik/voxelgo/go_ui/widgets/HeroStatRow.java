/*
 * Shows one hero stat as an icon-and-text row: a 30 dp skill icon, then the stat name over a
 * description that DisplayStringUtil builds for this hero. The PowerType is first turned into an
 * AbilityType, and that ability drives the name, the description and the icon path. The content
 * table is padded 10 dp on the left and right only.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class HeroStatRow extends Stack {
   public HeroStatRow(AtlasSkin skin, PowerType statType, UnitData hero) {
      Table label = new Table();
      // Maps the stat onto AbilityType by its enum name, with FINESSE passed to tryValueOf as the
      // fallback.
      AbilityType ability = AdNetwork.tryValueOf(AbilityType.class, statType.name(), AbilityType.FINESSE);
      String statName = DisplayStringUtil.aspectName(ability);
      String statDescription = DisplayStringUtil.aspectDescription(hero, ability);
      label.add(WidgetFactory.buttonLabelColored(statName, 14, "white")).left();
      label.row();
      label.add(WidgetFactory.contentLabelColoredAligned(statDescription, 12, "white", 8)).expand().fillX().top();
      // The skill icon path is looked up with the skin as well as the ability.
      Image statIcon = new Image(skin.getDrawable(UiIconPaths.getSkillPath(skin, ability)), Scaling.fit);
      Table content = new Table();
      content.pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      content.add(statIcon).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F));
      content.add(label).expand().fill();
      this.add(content);
   }
}
