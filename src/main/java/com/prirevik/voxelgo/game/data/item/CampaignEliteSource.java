/*
 * Describes one campaign level as a place to obtain an item: it opens the campaign screen on that
 * level, tells whether the owner has unlocked it, and builds the title, level badge, node icon and
 * stamina-cost widget shown for the entry. Every member reads the same reward entry's type, amount
 * and level, with amount used as the chapter index and level as the level inside that chapter. The
 * entry always reports itself hidden and returns 0 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.CampaignRegions;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.widgets.CampaignNode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class CampaignEliteSource implements ShopItem {
    /**
     * Holds the mode (type), chapter index (amount) and level that every method below reads; no
     * method here changes it.
     */
    private RewardEntry campaign;
    /**
     * Not read by any method except open, which hands it to the campaign screen.
     */
    private LootItemKind screenInfo;
    private Player owner;

    CampaignEliteSource(RewardEntry info, LootItemKind lootEntry, Player player) {
        this.campaign = info;
        this.screenInfo = lootEntry;
        this.owner = player;
    }

    @Override
    public final void open() {
        // Builds a fresh campaign screen on each call, positioned by mode, chapter and level, and
        // passes false as the last constructor argument.
        SupportUtils.game.getScreenManager().showScreen(new CampaignScreen(campaign.type, campaign.amount, campaign.level, screenInfo, false));
    }

    @Override
    public final void showLockedReason() {
        SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(
                UiResources.CAMPAIGN_LEVEL_LOCKED.format(DisplayStringUtil.chapterTitle(campaign.type, campaign.amount),
                        DisplayStringUtil.campaignName(campaign.type, campaign.amount, campaign.level)), false);
    }

    @Override
    public final boolean isLocked() {
        // A null owner counts as unlocked, so an entry built without a player is neither greyed
        // out nor blocked.
        return owner != null && !CampaignManager.isLevelUnlocked(owner, campaign.type, campaign.amount, campaign.level);
    }

    @Override
    public final long getEndTime() {
        return 0;
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    @Override
    public final String getName() {
        // Only elite campaign entries show an attempts counter; any other mode shows just the
        // chapter number.
        if (campaign.type == BattleMode.CAMPAIGN_ELITE) {
            // One level key feeds both the daily limit lookup and the player's temporary counter,
            // so the two numbers refer to the same level.
            String key = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, campaign.amount, campaign.level);
            int dayLimit = DailyLimits.getDailyCategory(owner, key);
            int left = owner.getTempCounter(key);
            // Chapters print one-based, so amount 0 shows as chapter 1. Colour precedence: zero
            // attempts left gives gray even when locked, then locked gives white, otherwise bright
            // purple; for example left 3 with the level locked gives white.
            return UiResources.ELITE_CHAPTER_ATTEMPTS.format(campaign.amount + 1, left, dayLimit, left == 0 ? "gray" : isLocked() ? "white" : "bright_purple");
        } else {
            return UiResources.CAMPAIGN_CHAPTER.format(campaign.amount + 1);
        }
    }

    @Override
    public final Actor getBadge() {
        // The badge shows the level name, grey while isLocked is true and bright blue otherwise.
        return WidgetFactory.contentLabelColored(DisplayStringUtil.campaignName(campaign.type, campaign.amount, campaign.level), 12,
                isLocked() ? "gray" : "bright_blue");
    }

    @Override
    public final String getIconPath() {
        // The region is picked by indexing the full region list with the chapter index, and the
        // texture variant by the count CampaignNode.countBasicBefore returns for this chapter and
        // level.
        String icon = CampaignNode.getNodeTexture(CampaignRegions.getAll()[campaign.amount], CampaignNode.countBasicBefore(campaign.amount, campaign.level));
        // Textures whose path contains "external" depend on the dynamic UI asset category; while
        // that category is missing, a gear-unavailable icon is returned so the entry still has
        // something to draw.
        return icon.contains("external") && AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC) ? "base/gear_state/gear_unavailable" : icon;
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        Table table = new Table();
        // The widget is a stamina icon followed by this level's stamina cost.
        Image image = new Image(context.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.STAMINA)));
        image.setSize(UiIconPaths.scaleDp(20.0f), UiIconPaths.scaleDp(20.0f));
        // layout() runs before the image width and height are read, so the table cell below gets
        // the dimensions computed for the 20 dp size.
        image.layout();
        // The negative right and bottom padding pull the cost label slightly into the icon's
        // space.
        table.add(image).size(image.getImageWidth(), image.getImageHeight()).padRight(UiIconPaths.scaleDp(-2.0f)).padBottom(UiIconPaths.scaleDp(-2.0f));
        // The cost comes from the level stats for this campaign mode, looked up by chapter and
        // level, widened to long and printed in compact form.
        table.add(WidgetFactory.contentLabel(UiIconPaths.formatCompact((long) CampaignStats.getLevelStats(campaign.type).getStaminaCost(campaign.amount, campaign.level))));
        return table;
    }
}
