/*
 * Reward strip shown under a tournament row. It layers a header background, a row of arrows and
 * dividers at both edges, and a centered table of reward icons in a Stack. The constructor builds
 * the fixed decoration once. setRewards clears the reward table and rebuilds it from a
 * WeeklyReward and a score: gold first, then royal tokens, then one item icon per reward drop,
 * each added only when present.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class RewardsStack extends Stack {

    /**
     * Skin used for currency icons and passed to each ItemIcon2.
     */
    private AtlasSkin uiContext;
    /**
     * Rebuilt on every setRewards call; its vertical padding sets the strip height.
     */
    private Table rewardTable;

    public RewardsStack(AtlasSkin uiContext) {
        this.uiContext = uiContext;

        // Dividers
        final Image leftDivider = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        final Image rightDivider = new Image(uiContext.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);

        // Arrows
        final Image leftArrow = new Image(uiContext.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        final Image rightArrow = new Image(uiContext.getDrawable("base/fightpit/list_arrow"), Scaling.fit);

        // Reward row
        rewardTable = new Table();
        // Padding here, like the banner's label row, gives the strip its height over the empty
        // header.
        rewardTable.padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));

        // Row with the arrows and dividers
        final Table arrowRow = new Table();
        // Left arrow sits at the outer edge, followed by a divider sized as 10% of width.
        arrowRow.add(leftArrow).size(UiIconPaths.scaleDp(15f)).padLeft(UiIconPaths.scaleDp(2));
        arrowRow.add(leftDivider).width(UiIconPaths.widthPercent(10)).padLeft(UiIconPaths.scaleDp(2));
        // Expanding empty cell keeps the left and right decorations pinned apart.
        arrowRow.add().expandX();
        // Right side mirrors the left in reverse order: divider, then arrow at the outer edge.
        arrowRow.add(rightDivider).width(UiIconPaths.widthPercent(10)).padRight(UiIconPaths.scaleDp(2));
        arrowRow.add(rightArrow).size(UiIconPaths.scaleDp(15f)).padRight(UiIconPaths.scaleDp(2));

        // Add widgets to the stack
        add(WidgetFactory.uppercaseHeader(uiContext, ""));
        // Add order sets draw order: the header is drawn first, then the decoration, then the
        // rewards on top.
        add(arrowRow);
        add(rewardTable);
    }

    /**
     * Gold is scaled by score, while tokens and item drops are fixed per reward. Calling this
     * again replaces the previous contents.
     */
    public final void setRewards(WeeklyReward reward, int score) {
        rewardTable.clearChildren();

        // Negative scores are clamped to 0, so they take the zero-score text path instead of
        // showing negative gold.
        if (score < 0) {
            score = 0;
        }

        if (reward.getGoldMultiplier() > 0) {
            // With a gold multiplier but no score, a text label stands in for the gold amount.
            if (score == 0) {
                final DistanceFieldLabel label = WidgetFactory.contentLabel(UiResources.ZERO_SCORE_REWARD_TEXT);
                rewardTable.add(label).padRight(UiIconPaths.scaleDp(7));
            } else {
                final Image goldImage = new Image(uiContext.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)),
                        Scaling.fit);
                // Gold amount is score times the multiplier, rounded. For example, score 1500 with
                // multiplier 0.5 gives 750, which is then formatted compactly.
                final DistanceFieldLabel label = WidgetFactory.contentLabel(UiIconPaths.formatCompact(Math.round(score * reward
                        .getGoldMultiplier())));
                rewardTable.add(goldImage).size(UiIconPaths.scaleDp(20f));
                rewardTable.add(label).padRight(UiIconPaths.scaleDp(7));
            }
        }
        // Tokens appear whenever the reward has any, whatever the score.
        if (reward.getRoyalTokens() > 0) {
            final Image token = new Image(uiContext.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.ROYAL_T_TOKENS)), Scaling.fit);
            final DistanceFieldLabel label = WidgetFactory.contentLabel(UiIconPaths.formatCompact(reward.getRoyalTokens()));
            rewardTable.add(token).size(UiIconPaths.scaleDp(20f));
            rewardTable.add(label).padRight(UiIconPaths.scaleDp(7));
        }
        List<RewardDrop> rewardList = reward.getRewards();
        // The isEmpty check is redundant with the loop but harmless. Each drop becomes a 20dp icon
        // with its tooltip enabled.
        if (!rewardList.isEmpty()) {
            for (RewardDrop r : rewardList) {
                ItemIcon2 rewardIcon = new ItemIcon2(uiContext, r);
                // Tooltip lets the player inspect the item behind a small icon.
                rewardIcon.enableTooltip(true);
                rewardTable.add(rewardIcon).size(UiIconPaths.scaleDp(20f)).padLeft(UiIconPaths.scaleDp(2));
            }
        }
    }
}
