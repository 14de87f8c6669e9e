/*
 * Builds a two-row popup for an item stat, with the stat's name as a heading on top and its
 * description below. The constructor creates the label styles, stacks topTable above bottomTable
 * in contentTable, then puts one label in each. The flag passed to InfoWidget is always false
 * here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import app.SupportUtils;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/** Info panel showing an item stat's name and description. */
public final class ItemInfoPanel extends InfoWidget
{
    private DistanceFieldStyle headingLabel;
    private DistanceFieldStyle descriptionLabel;
    private DistanceFieldStyle whiteLabel;
    private DistanceFieldStyle greenLabel;

    private ItemStat stat;

    private Table topTable;
    private Table bottomTable;

    public ItemInfoPanel(AtlasSkin skin, ItemStat stat, boolean useAttackDamage)
    {
        super(skin, false);

        // WidgetFactory styles take a style name, a font size, a color name and a flag; the
        // heading uses size 14 in white and the body uses size 12 in soft blue.
        headingLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), 14, "white", true);
        descriptionLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "soft_blue", false);
        whiteLabel
            = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "white", false);
        greenLabel = WidgetFactory.wrappedStyledLabel(LabelStyleType.Content.getStyleName(), 12, "green", false);

        this.stat = stat;

        topTable = new Table();
        bottomTable = new Table();

        contentTable.add(topTable).expand().top().fill();
        contentTable.row();
        // The bottom row has a minimum width of 40 percent from UiIconPaths.widthPercent, which
        // keeps the popup from shrinking to the width of a short description.
        contentTable.add(bottomTable).minWidth(UiIconPaths.widthPercent(40f)).bottom().expand().fill().padTop(scaleDp(5f)).padRight(scaleDp(5f));

        Table upLabel = new Table();

        upLabel.add(new DistanceFieldLabel(DisplayStringUtil.statName(this.stat),
            headingLabel, SupportUtils.game.getFontManager())).padLeft(scaleDp(5f)).expandX().left();
        topTable.add(upLabel).left().top().expand().fill();

        Table downLabel = new Table();

        downLabel.add(new DistanceFieldLabel(DisplayStringUtil.statDescription(this.stat),
            descriptionLabel, SupportUtils.game.getFontManager())).padLeft(scaleDp(5f)).expand().left().padTop(UiIconPaths.scaleDp(-5f));

        bottomTable.add(downLabel).left().bottom();
    }
}
