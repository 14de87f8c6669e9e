/*
 * Builds a stats-and-loot panel in two forms: one for a single BossProgress (star heading, damage,
 * kills, points, well, shrine check, loot) and one for a whole DungeonHistory, where each figure
 * is summed over the floor logs and loot is merged by type. Both lay out the same grid: a heading
 * frame across three columns, then stats on the left and rewards on the right, split by a vertical
 * divider, with a horizontal divider below. Rewards fill rows of three, resource drops as ItemCard
 * and item drops as ItemSlot2. collectUniqueRewards supplies the merged resource drops for the
 * history form.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.objects.dungeon.BossProgress;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonHistory;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DungeonStatsPanel extends Table {

	private DungeonLogScreen mapView;

	/**
	 * Builds the panel for one floor from its BossProgress.
	 */
	public DungeonStatsPanel(DungeonLogScreen screen, BossProgress progress, AtlasSkin context) {

        mapView = screen;

        Stack frame = WidgetFactory.sunkenPanel(context);

        Table headerTable = new Table();
        Table statsTable = new Table();
        Table rewardsTable = new Table();
        Table itemCardTable = new Table();
        Table itemSlotTable = new Table();

        // The heading is the star count passed through starCountFormat.
        DistanceFieldLabel headerLabel = WidgetFactory.headingLabel(UiResources.starCountFormat.format(progress.getStars()));
        headerTable.add(headerLabel).expandX().center().pad(UiIconPaths.scaleDp(5));

        frame.add(headerTable);

        DistanceFieldLabel killsLabel = WidgetFactory.contentLabel(UiResources.killsLabel);
        DistanceFieldLabel wellsLabel = WidgetFactory.contentLabel(UiResources.spriteSlot352);
        DistanceFieldLabel pointsLabel = WidgetFactory.contentLabel(UiResources.spriteSlot138);
        DistanceFieldLabel shrineLabel = WidgetFactory.contentLabel(UiResources.shrineLabel);

        Table shrineRowTable = new Table();
        // The shrine cell stacks a check image over a button-frame image; only the check's
        // visibility follows the shrine flag, so the cell keeps its size either way.
        Stack shrineStack = new Stack();

        shrineRowTable.add(new Image(context.getDrawable("base/retheme/button_standard_off"))).size(UiIconPaths.scaleDp(30));
        shrineStack.add(shrineRowTable);

        Image shrineCheck = new Image(context.getDrawable("external_dungeon/external_dungeon/white_check"), Scaling.fit);
        shrineCheck.setVisible(progress.hasFlag(DungeonObjectType.SHRINE));

        Table shrineCheckTable = new Table();

        shrineCheckTable.add(shrineCheck).size(UiIconPaths.scaleDp(28));
        shrineStack.add(shrineCheckTable);

        statsTable.add(WidgetFactory.contentLabel(UiResources.damageLabel)).expandX().left();
        // Damage is printed as the raw number with a percent sign, not through formatInt.
        statsTable.add(WidgetFactory.contentLabel(progress.getDamage() + "%")).expandX().right();

        // row() returns the new row's default cell, so this padding applies to every cell of the
        // next row.
        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(killsLabel).expandX().left();
        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(progress.getKills()))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(pointsLabel).expandX().left();
        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(progress.getPoints()))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(wellsLabel).expandX().left();
        // One floor either has a well or not, so this count is always 1 or 0.
        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(progress.hasFlag(DungeonObjectType.WELL) ? 1 : 0))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(shrineLabel).expandX().left();
        statsTable.add(shrineStack).expandX().right();

        int itemCardCount = 0;
        int itemSlotCount = 0;

        // Drops with quantity 0 or less are skipped; a drop with a resource type becomes an
        // ItemCard, otherwise one with an item type becomes an ItemSlot2, and one with neither is
        // skipped, so a drop with both shows only as a card.
        for (RewardDrop reward : progress.getRewards()) {
            if (reward.quantity > 0) {
                if (reward.resourceType != ResourceType.DEFAULT) {
                    ItemCard itemCard = new ItemCard(context, reward.resourceType, reward.quantity);

                    itemCardTable.add(itemCard).size(UiIconPaths.scaleDp(30)).pad(UiIconPaths.scaleDp(8));
                    itemCardCount++;

                    // A row break after every third entry: five cards lay out as three then two.
                    if (itemCardCount % 3 == 0) {
                        itemCardTable.row();
                    }
                } else {
                    if (reward.itemType != LootItemKind.DEFAULT) {
                        ItemSlot2 itemSlot = new ItemSlot2(context);

                        itemSlot.setDetailsEnabled(true);
                        itemSlot.setItem(reward.itemType);
                        itemSlot.setCount(reward.quantity);
                        itemSlotTable.add(itemSlot).size(UiIconPaths.scaleDp(30)).pad(UiIconPaths.scaleDp(8));
                        itemSlotCount++;

                        if (itemSlotCount % 3 == 0) {
                            itemSlotTable.row();
                        }
                    }
                }
            }
        }

        // The counts, not the raw reward list, decide this: a list whose drops all have quantity 0
        // shows the no-loot label.
        if (itemCardCount + itemSlotCount > 0) {
            rewardsTable.add(WidgetFactory.contentLabel(UiResources.lootHeader)).expandX();
            rewardsTable.row();
            rewardsTable.add(itemCardTable).expandX().center();
            rewardsTable.row();
            rewardsTable.add(itemSlotTable).expandX().center();
        } else {
            rewardsTable.add(WidgetFactory.contentLabel(UiResources.noLootLabel)).expandX().center();
        }

        // Grid of three columns: heading across all, stats and rewards at 46% of screen width each
        // around a 1 dp vertical divider, then a horizontal divider across all three.
        add(frame).colspan(3).expandX().center();
        row();
        // widthPercent makes both side columns scale with screen width, while the divider between
        // them stays 1 dp.
        add(statsTable).expandX().left().top().width(UiIconPaths.widthPercent(46.0f)).padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        add(new Image(context.getDrawable("common/common/divider_vert_black"))).width(UiIconPaths.scaleDp(1)).expandY().fillY();
        add(rewardsTable).expandX().right().width(UiIconPaths.widthPercent(46.0f)).padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        row();
        add(new Image(context.getDrawable("common/common/divider_horiz_black"))).expandX().fillX().height(UiIconPaths.scaleDp(1)).colspan(3);
    }

    /**
     * Builds the panel for a whole run, summing each figure over every floor log in the history.
     */
    public DungeonStatsPanel(DungeonLogScreen screen, DungeonHistory dungeonHistory, AtlasSkin context) {

        mapView = screen;

        Stack frame = WidgetFactory.sunkenPanel(context);

        Table headerTable = new Table();
        Table statsTable = new Table();
        Table rewardsTable = new Table();
        Table itemCardTable = new Table();
        Table itemSlotTable = new Table();

        // A fixed title replaces the star count of the single-floor form.
        DistanceFieldLabel headerLabel = WidgetFactory.headingLabel(UiResources.headerTitle);
        headerTable.add(headerLabel).expandX().center().pad(UiIconPaths.scaleDp(5));

        frame.add(headerTable);

        DistanceFieldLabel killsLabel = WidgetFactory.contentLabel(UiResources.killsLabel);
        DistanceFieldLabel wellsLabel = WidgetFactory.contentLabel(UiResources.spriteSlot115);
        DistanceFieldLabel pointsLabel = WidgetFactory.contentLabel(UiResources.spriteSlot138);
        DistanceFieldLabel shrinesLabel = WidgetFactory.contentLabel(UiResources.spriteSlot112);
        DistanceFieldLabel roundsLabel = WidgetFactory.contentLabel(UiResources.roundsLabel);

        statsTable.add(shrinesLabel).expandX().left();

        // Each figure has its own pass over the logs, wrapping every log in a new BossProgress;
        // this one counts floors with the shrine flag, so five floors with two shrines show 2.
        int shrineCount = 0;

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            if (bossProgress.hasFlag(DungeonObjectType.SHRINE)) {
                shrineCount++;
            }
        }

        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(shrineCount))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(wellsLabel).expandX().left();

        // Counts floors with the well flag, at most one per floor.
        int wellCount = 0;

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            if (bossProgress.hasFlag(DungeonObjectType.WELL)) {
                wellCount++;
            }
        }

        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(wellCount))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(roundsLabel).expandX().left();

        // Rounds, kills and points below are plain sums of the per-floor values.
        int roundCount = 0;

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            roundCount += bossProgress.getRounds();
        }

        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(roundCount))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(killsLabel).expandX().left();

        int killCount = 0;

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            killCount += bossProgress.getKills();
        }

        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(killCount))).expandX().right();

        statsTable.row().padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));

        statsTable.add(pointsLabel).expandX().left();

        int pointCount = 0;

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            pointCount += bossProgress.getPoints();
        }

        statsTable.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(pointCount))).expandX().right();

        DistanceFieldLabel lootHeaderLabel = WidgetFactory.contentLabel(UiResources.lootHeader);
        // Unlike the single-floor form, the loot header is shown even when nothing follows it.
        rewardsTable.add(lootHeaderLabel).expand().center().top();

        rewardsTable.row();

        ArrayList<RewardDrop> rewards = new ArrayList<>();
        // Item drops merge by item type, into a copy of the first drop of each type, so the floor's
        // own reward list stays as it is when the panel is built again.
        Map<LootItemKind, RewardDrop> items = new HashMap<>();

        for (DungeonFloorLogData data : dungeonHistory.logs) {
            BossProgress bossProgress = new BossProgress(data);

            for (RewardDrop reward : bossProgress.getRewards()) {
                // Only item drops are merged here; resource drops go through collectUniqueRewards,
                // so a drop with both types set is counted in each.
                if (reward.itemType != LootItemKind.DEFAULT) {
                    if (items.containsKey(reward.itemType)) {
                        RewardDrop drop = items.get(reward.itemType);

                        // Quantities add up: the same item dropped 3 and then 4 times gives one
                        // slot showing 7.
                        drop.quantity += reward.quantity;
                    } else {
                        items.put(reward.itemType, AdNetwork.copy(reward));
                    }
                }
            }
        }

        // HashMap iteration order is unspecified, so slot order need not match the order of floors
        // or drops.
        rewards.addAll(items.values());

        int itemCount = 0;

        for (RewardDrop reward : rewards) {
            // The quantity test applies to the merged total, so an item is hidden only when its
            // summed quantity is 0 or less.
            if (reward.quantity > 0) {
                if (reward.itemType != LootItemKind.DEFAULT) {
                    ItemSlot2 itemSlot = new ItemSlot2(context);

                    itemSlot.setDetailsEnabled(true);
                    itemSlot.setItem(reward.itemType);
                    itemSlot.setCount(reward.quantity);
                    itemSlotTable.add(itemSlot).size(UiIconPaths.scaleDp(30)).pad(UiIconPaths.scaleDp(8));
                    itemCount++;

                    if (itemCount % 3 == 0) {
                        itemSlotTable.row();
                    }
                }
            }
        }

        int resourceCount = 0;

        // Resource cards are built empty and then given type and count, instead of through the
        // three-argument constructor used in the single-floor form.
        for (RewardDrop reward : collectUniqueRewards(dungeonHistory)) {
            if (reward.quantity > 0) {
                if (reward.resourceType != ResourceType.DEFAULT) {
                    ItemCard itemCard = new ItemCard(context);

                    itemCard.setValue(reward.resourceType);
                    itemCard.setCount(reward.quantity);
                    itemCardTable.add(itemCard).size(UiIconPaths.scaleDp(30)).pad(UiIconPaths.scaleDp(8));
                    resourceCount++;

                    if (resourceCount % 3 == 0) {
                        itemCardTable.row();
                    }
                }

            }
        }

        // Resource cards sit above item slots; with an empty history both grids stay empty and
        // every stat reads 0.
        rewardsTable.add(itemCardTable).expandX().center().top();

        rewardsTable.row();

        rewardsTable.add(itemSlotTable).expand().center().top();

        add(frame).colspan(3).expandX().center().top();
        row();
        add(statsTable).expandX().left().top().width(UiIconPaths.widthPercent(46.0f)).padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        add(new Image(context.getDrawable("common/common/divider_vert_black"))).width(UiIconPaths.scaleDp(1)).expandY().fillY();
        add(rewardsTable).expandX().right().width(UiIconPaths.widthPercent(46.0f)).padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        row();
        add(new Image(context.getDrawable("common/common/divider_horiz_black"))).expandX().fillX().height(UiIconPaths.scaleDp(1)).colspan(3);
    }

    /**
     * Merges resource drops over all floor logs by resource type: the first drop of a type is
     * stored as AdNetwork.copy of it and later drops add their quantity to that entry; drops of
     * the default resource type are left out.
     */
    private static ArrayList<RewardDrop> collectUniqueRewards(DungeonHistory history) {
        ArrayList<RewardDrop> rewards = new ArrayList<>();
        Map<ResourceType, RewardDrop> aggregationMap = new HashMap<>();

        for (DungeonFloorLogData data : history.logs) {
            BossProgress progress = new BossProgress(data);

            for (RewardDrop reward : progress.getRewards()) {
                // Skip entries with default resource type
                if (reward.resourceType != ResourceType.DEFAULT) {
                    // If already in the map, sum counts, otherwise add new entry
                    if (aggregationMap.containsKey(reward.resourceType)) {
                        RewardDrop existingDrop = aggregationMap.get(reward.resourceType);

                        existingDrop.quantity += reward.quantity;
                    } else {
                        aggregationMap.put(reward.resourceType, AdNetwork.copy(reward));
                    }
                }
            }
        }

        // The result follows HashMap order and may hold entries whose total is 0 or less; the
        // caller filters those.
        rewards.addAll(aggregationMap.values());
        return rewards;
    }

}
