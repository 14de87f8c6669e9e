/*
 * Builds a stack that shows the battle rewards for a given number of destroyed top and bottom
 * buildings. WarStats.getBattleRewards turns the two counts and the user's raw team level into a
 * map from resource to amount. Each positive amount becomes an icon-and-label cell in one row
 * under a small heading. When any top building was destroyed, that block is framed by list arrows
 * on both sides. The result is stacked over an uppercase header with empty text.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** A stack used for displaying the available War battle rewards. */
public final class WarRewardsStack extends Stack {
    public WarRewardsStack(final AtlasSkin skin, final int numTopBuildingsDestroyed,
            final int numBottomBuildingsDestroyed) {
        // btrTable holds the heading and the reward row, and invActualTable is that reward row.
        // invBattleRewards is the outer row that places the optional arrows around btrTable.
        Table btrTable = new Table();
        final Table invActualTable = new Table();
        final Table invBattleRewards = new Table();
        btrTable.add(WidgetFactory.headingLabelSized(UiResources.spriteSlot343, 12))
                .padTop(UiIconPaths.scaleDp(2f)).padBottom(UiIconPaths.scaleDp(2f));
        btrTable.row();
        btrTable.add(invActualTable).expandX().fillX().padBottom(UiIconPaths.scaleDp(2f));

        // adding battle rewards
        Map<ResourceType, Integer> battleRewards = WarStats.getBattleRewards(numTopBuildingsDestroyed,
                numBottomBuildingsDestroyed, SupportUtils.game.getUser().getTeamLevelRaw());
        Set<Entry<ResourceType, Integer>> battleRewardsSet = battleRewards.entrySet();
        // The cells follow the map's iteration order, which depends on the Map that WarStats
        // returns.
        for (final Entry<ResourceType, Integer> reward : battleRewardsSet) {
            // Amounts of zero or less are skipped. An empty or all-zero map therefore leaves the
            // reward row with no cells, and only the heading shows.
            if (reward.getValue() > 0) {
                DistanceFieldLabel btrLabel = WidgetFactory
                        .contentLabelSized(UiIconPaths.formatCompact(reward.getValue()), 12);
                Table iconRow = UiIconPaths.createIconLabelRow(skin,
                        UiIconPaths.getCurrencyIcon(reward.getKey()), btrLabel, false);
                invActualTable.add(iconRow).space(UiIconPaths.scaleDp(8f));
            }
        }

        // Both arrows test only numTopBuildingsDestroyed. A top count of 0 drops both arrows,
        // whatever the bottom count is.
        if (numTopBuildingsDestroyed > 0) {
            Image arrowImg = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
            invBattleRewards.add(arrowImg).size(UiIconPaths.scaleDp(20f)).expandX().left()
                    .padLeft(UiIconPaths.scaleDp(3f))
                    .padTop(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(5f));
        }

        invBattleRewards.add(btrTable).expandX().fillX();

        // This right arrow mirrors the left one: same image and size, aligned right with right
        // padding.
        if (numTopBuildingsDestroyed > 0) {
            Image arrowImg = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
            invBattleRewards.add(arrowImg).size(UiIconPaths.scaleDp(20f)).expandX().right()
                    .padRight(UiIconPaths.scaleDp(3f)).padTop(UiIconPaths.scaleDp(5f))
                    .padBottom(UiIconPaths.scaleDp(5f));
        }

        // The header is added to the Stack before the rewards row, so a Stack draws the rewards
        // row on top of it.
        Stack headerLabel = WidgetFactory.uppercaseHeader(skin, "");
        add(headerLabel);
        add(invBattleRewards);
    }
}
