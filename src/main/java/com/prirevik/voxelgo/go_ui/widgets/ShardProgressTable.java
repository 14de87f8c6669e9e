/*
 * Builds a shard progress bar for a loot item that shows how much it added toward the next stone.
 * The target total is the next star cost if the user already owns the unit, otherwise the full
 * stone total. Working back from the user's current item count, it shows the count before the
 * reward, then animates the label and bar up to that count plus amount. All the work happens in
 * the constructor, so the table is not updated once it is built.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.LootItemKind;

public final class ShardProgressTable extends Table {
    private DistanceFieldLabel              ownedLabel;
    private DistanceFieldLabel              totalLabel;
    private DualBarWidget             progressBar;
    private Table                           labelHolder = new Table();
    private Table                           fractionTable;
    private Label                           countLabel  = WidgetFactory.headingLabelSized("", 14);

    public ShardProgressTable(final AtlasSkin skin, final String fillSrc, final LootItemKind type, final int amount, final boolean instantAnim,
            final int itemNumber, final int itemsLeft) {
        // Set up bar, text, icon
        labelHolder.add(countLabel);
        ownedLabel = WidgetFactory.headingLabelSized("", 14);
        totalLabel = WidgetFactory.headingLabelSized("", 14);
        fractionTable = new Table();
        fractionTable.add(ownedLabel);
        fractionTable.add(WidgetFactory.headingLabelSized("/", 14));
        fractionTable.add(totalLabel);
        final int POINTS_TOTAL;
        final int ownedCount;
        final int afterCount;
        // An owned unit has a star level that decides the next cost; for an unowned one the full
        // unlock total is used.
        if (SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(type)) != null) {
            POINTS_TOTAL = UnitStats.getNextStoneCost(SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(type)).getStars());
        } else {
            POINTS_TOTAL = UnitStats.getHeroStoneTotal(ItemUsage.getStoneType(type));
        }
        if (instantAnim) {
            // With instant animation, the earlier count is the current count minus itemNumber
            // times amount, floored at 0; with 50 owned, itemNumber 2 and amount 10 it is 30, and
            // the after count is 40.
            ownedCount = Math.max(0, SupportUtils.game.getUser().getItemCount(type) - (itemNumber * amount));
        }
        else {
            // Otherwise it is the current count minus itemsLeft plus (itemNumber - 1) times
            // amount, floored at 0; with 50 owned, itemsLeft 30, itemNumber 2 and amount 10 it is
            // 30.
            ownedCount = Math.max(0, SupportUtils.game.getUser().getItemCount(type) - itemsLeft + (itemNumber - 1) * amount);
        }
        afterCount = amount + ownedCount;

        // Initialize gfx from before count
        totalLabel.setValue(POINTS_TOTAL, false, 0.25f);
        ownedLabel.setValue(ownedCount, false, 0.25f);
        progressBar = WidgetFactory.progressBar(skin, fillSrc);
        // The bar starts at the earlier count over the total; 30 of 80 gives 0.375.
        progressBar.setProgressInstant(ownedCount / (float)POINTS_TOTAL);
        final Stack barHolder = new Stack();
        barHolder.add(progressBar); barHolder.add(fractionTable); barHolder.add(new Container<Label>(countLabel));
        final Image shardIcon = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
        // Two column table - icon hangs on bar
        final Table barTable = new Table();
        // The icon is 1.4 times the bar's height, and a negative right pad of 0.7 times that
        // height slides the bar under it; a 20px bar gives a 28px icon overlapping it by 14px.
        barTable.add(shardIcon).size(progressBar.getPrefHeight() * 1.4f).padRight(progressBar.getPrefHeight() * -0.7f);
        barTable.add(barHolder).expandX().fillX().width(UiIconPaths.widthPercent(45)).height(UiIconPaths.scaleDp(20));
        // Bringing the icon to the front draws it over the part of the bar it overlaps.
        shardIcon.toFront();
        // Set up table
        this.add(barTable).expandX().fillX();

        // Animate to after amount
        ownedLabel.setValue(afterCount, instantAnim, 0.6f);
        // The bar uses the same 0.6 second duration as the label so the two move together;
        // instantAnim makes both jump straight to the after count.
        progressBar.animateTo(afterCount / (float)POINTS_TOTAL, instantAnim, 0.6f);
    }
}
