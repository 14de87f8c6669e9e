/*
 * Builds a compact reward summary for a war battle: a heading above one row of icon-and-amount
 * pairs. The row has a pair for each resource reward with a positive amount, followed by an ember
 * shard entry when the base reward carries a real shard. Amounts come from WarStats for the given
 * tier and position, and the user's raw team level feeds the resource rewards. The content table
 * is stacked over an uppercase header with an empty title.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Iterator;
import java.util.Map.Entry;

public final class WarRewardSummary extends Stack {
    public WarRewardSummary(AtlasSkin skin, int tier, int position) {
        Table table = new Table();
        Table rewardRow = new Table();
        // The rewards depend on the user's team level; the trailing 0 is passed the same way to
        // getV2BaseReward below.
        Iterator iterator = WarStats.getV2BattleRewards(tier, position, SupportUtils.game.getUser().getTeamLevelRaw(), 0).entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            // Zero or negative amounts are skipped, so a map with one resource at 0 and another at
            // 5 shows a single icon.
            if(((Integer)entry.getValue()).intValue() > 0) {
                // formatCompact takes a long, so the boxed Integer is unwrapped and widened.
                DistanceFieldLabel amountLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)((Integer)entry.getValue()).intValue()), 12);
                rewardRow.add(UiIconPaths.createIconLabelRow(skin, UiIconPaths.getCurrencyIcon((ResourceType)entry.getKey()), amountLabel, false)).space(UiIconPaths.scaleDp(8.0F));
            }
        }

        RewardDrop reward = WarStats.getV2BaseReward(tier, position, 0);
        // The DEFAULT shard type counts as no shard, so the base reward adds an icon only for
        // another shard type with a positive quantity.
        if(reward.emberShardData.type != EmberShardType.DEFAULT && reward.quantity > 0) {
            DistanceFieldLabel shardLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)reward.quantity), 12);
            rewardRow.add(UiIconPaths.createIconLabelRow(skin, UiIconPaths.getEmbershardIcon(reward.emberShardData.type), shardLabel, false)).space(UiIconPaths.scaleDp(8.0F));
        }

        table.add(WidgetFactory.headingLabelSized(UiResources.summaryTitle, 12)).padTop(UiIconPaths.scaleDp(2.0F)).padBottom(UiIconPaths.scaleDp(2.0F));
        table.row();
        table.add(rewardRow).expandX().fillX().padBottom(UiIconPaths.scaleDp(2.0F));

        // Stack draws its children in the order they are added, so this header lies beneath the
        // reward table.
        this.add(WidgetFactory.uppercaseHeader(skin, ""));
        this.add(table);
    }
}
