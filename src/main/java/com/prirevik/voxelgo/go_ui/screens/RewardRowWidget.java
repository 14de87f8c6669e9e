/*
 * Builds a table row for one reward drop. The constructor fills infoTable with details chosen by
 * the drop kind: a resource name, an item's level and stats, or a hero shard progress bar. It then
 * adds the item icon, padded inside a Stack, with touch disabled. refresh later clears the row and
 * re-adds only the icon at full slot size, with its tooltip and touch turned on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Map;
import app.SupportUtils;

public final class RewardRowWidget extends Table {

    private AtlasSkin skin;
    private Table infoTable;
    private ItemIcon2 itemIcon;

    public RewardRowWidget(AtlasSkin skin, RewardDrop item) {
        this.skin = skin;
        this.infoTable = new Table();
        this.itemIcon = new ItemIcon2(skin, item, false);
        // A drop with no item kind shows only the resource name, and nothing for the DEFAULT
        // resource.
        if (item.itemType == LootItemKind.NONE) {
            if (item.resourceType != ResourceType.DEFAULT) {
                this.infoTable.add(
                        WidgetFactory.headingLabelSized(DisplayStringUtil.resourceName(item.resourceType), 18)).expand().left();
            }
        } else {
            int requiredLevel = (int) ItemStats.getStat(item.itemType, ItemStat.REQUIRED_LEVEL);
            UnitType forUnit = ItemStats.getUnitForItem(item.itemType);

            this.infoTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.itemNamePlain(item.itemType), 16));
            this.infoTable.row();

            float sidePadding = UiIconPaths.scaleDp(5);
            // Items not bound to a unit list the required level, then each stat that is not a
            // whole stat, with its value truncated to an int.
            if (forUnit == UnitType.DEFAULT) {
                this.infoTable.add(WidgetFactory.contentLabelSized(UiResources.requiredLevelFormat.format(requiredLevel), 12)).left().padLeft(sidePadding);
                for (Map.Entry<ItemStat, Float> statEntry : ItemStats.getStatEntries(item.itemType)) {
                    if (statEntry.getKey().isWhole()) {
                        continue;
                    }
                    this.infoTable.row();
                    this.infoTable.add(
                            WidgetFactory.contentLabelSized(
                                    DisplayStringUtil.statName(statEntry.getKey()) + ": " + statEntry.getValue().intValue(), 12))
                            .left().padLeft(sidePadding);
                }
            } else {
                // A null unit means the user does not have this hero, so the target becomes the
                // full hero stone total instead of the cost of the next star.
                UnitData unit = SupportUtils.game.getUser().getUnitData(forUnit);
                boolean atMaxStars = unit != null && unit.getStars() >= 5;
                int needHero = unit != null ? UnitStats.getNextStoneCost(unit.getStars())
                        : UnitStats.getHeroStoneTotal(forUnit);
                int haveHero = SupportUtils.game.getUser().getItemCount(item.itemType);

                DualBarWidget evolveBar = WidgetFactory.progressBar(skin, "evolve_bar");
                // At 5 or more stars the bar is full; otherwise it shows owned over needed, e.g.
                // 30 of 60 shards gives 0.5.
                evolveBar.setProgressInstant(atMaxStars ? 1f : (float) haveHero / (float) needHero);
                Stack content = new Stack();
                Image shardImage = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
                Table contentTable = new Table();
                // The shard icon is 1.4 times the bar height and is pulled back by 0.7 of that
                // height so it overlaps the start of the bar; e.g. a 20-unit bar gives a 28-unit
                // icon overlapping by 14, and toFront below draws it over the bar.
                contentTable.add(shardImage)
                        .size(evolveBar.getPrefHeight() * 1.4f)
                        .padRight(evolveBar.getPrefHeight() * -0.7f);
                contentTable.add(evolveBar).expandX().fillX();
                shardImage.toFront();
                content.add(contentTable);
                content.add(new Container<>(WidgetFactory.headingLabelSized(
                        atMaxStars ? UiResources.maxStarsText
                                : UiResources.shardCountFormat.format(UiIconPaths.formatCompact((long) haveHero),
                                        UiIconPaths.formatCompact((long) needHero), "white"),
                        14)));
                // A drop that came from a hero shows a hero-drop label instead of the progress
                // bar.
                if (!item.wasHeroDrop) {
                    this.infoTable.add(content).width(UiIconPaths.scaleDp(150));
                } else {
                    this.infoTable.add(WidgetFactory.buttonLabelColored(UiResources.heroDropText, 14, "white"));
                }
            }

            this.infoTable.row();
            this.infoTable.add().expand();
        }
        Table contentHolder = new Table();
        this.itemIcon.setTouchable(Touchable.disabled);
        // The icon is the slot size less 10 scaled dp, and the 5 dp pads on either side add that
        // back, so the icon plus its padding spans the slot width.
        contentHolder.add(this.itemIcon).padRight(UiIconPaths.scaleDp(5)).size(OpenChestScreen.chestSlotSize - UiIconPaths.scaleDp(10))
                .padLeft(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));
        final Stack content = new Stack();
        content.add(contentHolder);
        this.add(content).expandX();
    }
    
    public final void refresh() {
        // Clearing the children and resetting the cell defaults lets the same icon object be laid
        // out fresh at the full slot size.
        this.clearChildren();
        this.defaults().reset();
        this.add(this.itemIcon).expandX().left().size(OpenChestScreen.chestSlotSize);
        this.itemIcon.enableTooltip(true);
        this.itemIcon.setTouchable(Touchable.enabled);
    }

}
