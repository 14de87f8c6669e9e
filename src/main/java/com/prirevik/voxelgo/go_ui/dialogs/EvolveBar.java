/*
 * Progress bar for a dropped hero stone toward the next evolution step. The constructor derives
 * the target from the user's unit data and starts the bar and its current/max labels at the count
 * before this drop. It then animates both up to the full inventory count over one second, with a
 * shard icon overlapping the bar's left end.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class EvolveBar extends Table {

    private BattleRewardsDialog dialog;
    private Table labelTable;
    private Label countLabel;
    private DistanceFieldLabel currentLabel;
    private DistanceFieldLabel maxLabel;
    private Table countRow;

    private DualBarWidget bar;

    public EvolveBar(BattleRewardsDialog dialog, AtlasSkin skin,String progressTexture, LootItemKind stoneType, int newAmount) {
        this.dialog = dialog;
        labelTable = new Table();

        countLabel = WidgetFactory.headingLabelSized("", 14);
        labelTable.add(countLabel);
        currentLabel = WidgetFactory.headingLabelSized("", 14);
        maxLabel = WidgetFactory.headingLabelSized("", 14);
        countRow = new Table();
        countRow.add(currentLabel);
        countRow.add(WidgetFactory.headingLabelSized("/", 14));
        countRow.add(maxLabel);
        int tempMax;
        // For an owned hero the target is the stone cost for its current star level from
        // UnitStats; otherwise it is the hero's stone total from UnitStats.
        if (SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(stoneType)) != null) {
            tempMax = UnitStats.getNextStoneCost(SupportUtils.game.getUser().getUnitData(ItemUsage.getStoneType(stoneType)).getStars());
        } else {
            tempMax = UnitStats.getHeroStoneTotal(ItemUsage.getStoneType(stoneType));
        }
        // The start value treats the inventory as already holding the new stones and subtracts
        // them, floored at 0: 12 owned with 5 new starts at 7.
        int tempCurrent = Math.max(0, SupportUtils.game.getUser().getItemCount(stoneType) - newAmount);
        maxLabel.setValue(tempMax, false, .25f);
        currentLabel.setValue(tempCurrent, false, .25f);

        bar = WidgetFactory.progressBar(skin, progressTexture);
        bar.setProgressInstant(((float)tempCurrent) / tempMax);

        Stack evolveStack = new Stack();
        evolveStack.add(bar);
        evolveStack.add(countRow);
        evolveStack.add(new Container<>(countLabel));

        Image shard = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
        Table shardTable = new Table();
        // The shard is 1.4 times the bar height, and its negative right pad of half that size
        // pulls it halfway over the bar; toFront draws it above.
        shardTable.add(shard).size(bar.getPrefHeight() * 1.4f).padRight(bar.getPrefHeight() * -.7f);
        shardTable.add(evolveStack).expandX().fillX().width(UiIconPaths.widthPercent(45)).height(UiIconPaths.scaleDp(20));
        shard.toFront();
        add(shardTable).expandX().fillX();

        // With 12 stones against a target of 20, the label counts from 7 to 12 and the bar fills
        // from 0.35 to 0.6.
        currentLabel.setValue(SupportUtils.game.getUser().getItemCount(stoneType), true, 1f);
        bar.animateTo(((float) SupportUtils.game.getUser().getItemCount(stoneType)) / tempMax, true, 1f);
    }
}
