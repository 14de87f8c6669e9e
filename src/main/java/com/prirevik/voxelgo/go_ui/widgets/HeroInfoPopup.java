/*
 * Builds a popup for a unit, with a portrait on the left, name and level stacked beside it, and a
 * description across both columns underneath. The constructor does all the work, and the flag it
 * passes to InfoWidget depends on where the tapped node sits on the stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import app.SupportUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** Info panel showing a hero's portrait, name, level and description. */
public final class HeroInfoPopup extends InfoWidget
{
    public HeroInfoPopup(AtlasSkin skin, UnitData data, Vector2 nodePosition, boolean modeWar)
    {
        // True when the node is in the upper half: with a stage 800 high, y 500 gives true and y
        // 300 gives false.
        super(skin, !(nodePosition.y < SupportUtils.game.getStage().getHeight() / 2f));

        HeroPortrait atlasDrawable = new HeroPortrait(skin, UnitDisplayMode.PLAIN);
        atlasDrawable.setHero(data, null, modeWar);
        Table labelTable = new Table();

        int unitLevel = data.getLevel();
        if (modeWar)
        {
            unitLevel = UnitStats.getDisplayLevel(data.getLevel());
        }

        labelTable.add(WidgetFactory.contentLabel(data.getDisplayName())).left();
        labelTable.row();
        labelTable.add(WidgetFactory.contentLabel(UiResources.LEVEL_FORMAT.format(unitLevel))).left();

        Label label = WidgetFactory.contentLabel(DisplayStringUtil.unitDescription(data.getUnitType()));
        // Read before wrapping is turned on, because a wrapped libGDX Label reports no preferred
        // width. The cell below then uses the natural width up to 200dp, so 120dp of text stays
        // 120dp wide and 350dp of text wraps at 200dp.
        float prefWidth = label.getPrefWidth();
        label.setWrap(true);

        contentTable.add(atlasDrawable).size(scaleDp(40f));
        contentTable.add(labelTable).expandX().left();
        contentTable.row();
        contentTable.add(label).colspan(2).width(Math.min(scaleDp(200f), prefWidth));
    }
}
