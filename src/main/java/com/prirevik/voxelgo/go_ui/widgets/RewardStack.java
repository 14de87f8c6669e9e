/*
 * Builds a stack with three layers drawn over each other in add order: a header label, a row of
 * mirrored arrow and divider images with an expanding gap between them, and a reward table. The
 * reward table starts empty and is filled by showRewards, which can be called repeatedly to
 * replace its contents with icon and amount pairs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Stack that displays basic arena rewards with dividers around text
 */
public final class RewardStack extends Stack {

    /**
     * Supplies every drawable used here; it is kept as a field because showRewards looks up
     * currency icons after construction.
     */
    private AtlasSkin skin;
    /**
     * The only layer rewritten after construction, padded 3dp at top and bottom.
     */
    private Table rewardTable;

    public RewardStack(AtlasSkin eskin) {
        skin = eskin;

        Image listDividerImg = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        Image listDividerImg2 = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);

        Image listArrowImg = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        Image listArrowImg2 = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);

        rewardTable = new Table();
        rewardTable.padTop(UiIconPaths.scaleDp(3f)).padBottom(UiIconPaths.scaleDp(3f));

        Table labelTable = new Table();
        labelTable.add(listArrowImg).size(UiIconPaths.scaleDp(15f)).padLeft(UiIconPaths.scaleDp(2f));
        labelTable.add(listDividerImg).width(UiIconPaths.widthPercent(10f)).padLeft((UiIconPaths.scaleDp(2f)));
        // The empty expanding cell pushes the left arrow and divider pair and the right pair to
        // opposite edges, leaving the middle open over the header layer.
        labelTable.add().expandX();
        labelTable.add(listDividerImg2).width(UiIconPaths.widthPercent(10f)).padRight((UiIconPaths.scaleDp(2f)));
        labelTable.add(listArrowImg2).size(UiIconPaths.scaleDp(15f)).padRight(UiIconPaths.scaleDp(2f));

        // Added first, so the header is the bottom layer and the divider row and reward table are
        // drawn over it.
        add(WidgetFactory.uppercaseHeader(skin, ""));
        add(labelTable);
        add(rewardTable);
    }

    /**
     * Shows the given reward data in the reward table
     * @param rewardData ArenaRewardTable - class that holds information about reward values
     * @param arenaType ArenaType - the type of arena to use in the trophy
     */
    public final void showRewards(ArenaRewardTable rewardData, ArenaType arenaType) {
        // Clearing first stops repeated calls from appending to the previous rewards.
        rewardTable.clearChildren();

        // Arena config, used for the trophy icon
        PlayerSummary config = ArenaRules.getConfig(arenaType);

        // diamonds
        if (rewardData.getDiamonds() > 0) {
            // Every reward type follows the same pattern. Only amounts above zero add a 20dp icon
            // and a compact-formatted label padded 7dp on the right, in the order diamonds, gold,
            // hero XP, tokens. Example: diamonds 0, gold 1500, hero XP 0 and tokens 3 give two
            // pairs, gold then tokens.
            Image diamondsImg = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)), Scaling.fit);
            DistanceFieldLabel diamondsLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(rewardData.getDiamonds()));

            rewardTable.add(diamondsImg).size(UiIconPaths.scaleDp(20f));
            rewardTable.add(diamondsLabel).padRight(UiIconPaths.scaleDp(7f));
        }

        // gold
        if (rewardData.getGold() > 0) {
            Image goldImg = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)), Scaling.fit);
            DistanceFieldLabel goldLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(rewardData.getGold()));

            rewardTable.add(goldImg).size(UiIconPaths.scaleDp(20f));
            rewardTable.add(goldLabel).padRight(UiIconPaths.scaleDp(7f));
        }

        // hero XP
        if (rewardData.getHeroXp() > 0) {
            Image xpImg = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.HERO_XP)), Scaling.fit);
            DistanceFieldLabel xpLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(rewardData.getHeroXp()));

            rewardTable.add(xpImg).size(UiIconPaths.scaleDp(20f));
            rewardTable.add(xpLabel).padRight(UiIconPaths.scaleDp(7f));
        }

        // trophies
        if (rewardData.getTokens() > 0) {
            // Only the token icon depends on arenaType, through the world field of the arena
            // config; the config is fetched even when there are no tokens.
            Image trophyImg = new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(config.world)), Scaling.fit);
            DistanceFieldLabel trophyLabel = WidgetFactory.contentLabel(UiIconPaths.formatCompact(rewardData.getTokens()));

            rewardTable.add(trophyImg).size(UiIconPaths.scaleDp(20f));
            rewardTable.add(trophyLabel).padRight(UiIconPaths.scaleDp(7f));
        }
    }
}
