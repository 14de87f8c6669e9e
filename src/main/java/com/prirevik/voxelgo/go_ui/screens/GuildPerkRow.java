/*
 * Builds one clickable row for a guild perk: its icon, its name, and either its level progress or,
 * for timed perks, an active countdown or an inactive label. A fixed-width right-hand cell shows
 * the max-level text, the guild level required, or the influence cost of the next level. Clicking
 * the row goes through GuildPerkRowClickListener, and a finished countdown goes through
 * GuildPerkRowUpdateCallback, which asks the owning screen to refresh. Guild data is read from
 * SupportUtils.game only once, at construction, so the row shows a snapshot until it is rebuilt.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * Displays the current data for a given guild perk.
 *
 */
final class GuildPerkRow extends ClickablePanel {
    /**
     * Owning screen; GuildPerkRowUpdateCallback reads it to trigger a refresh when a timed perk's
     * countdown ends.
     */
    final GuildPerkScreen screen;

    public GuildPerkRow(GuildPerkScreen screen, AtlasSkin skin, GuildPerk perk, int colorIndex) {
        super(skin, colorIndex, true);
        this.screen = screen;
        
        setTouchable(Touchable.enabled);
        addListener(new GuildPerkRowClickListener(this, screen, perk));

        GuildWrapper guild = SupportUtils.game.getGuild();
        int gPerkLevel = guild.getStat(perk);
        int maxPerkLevel = GuildPerkStats.getMaxLevel(perk);
        // The requirement is looked up for the next level, capped at the maximum. At level 3 of 5
        // it checks level 4; at level 5 of 5 it checks level 5, so the lookup never asks for a
        // level above the maximum.
        int reqGuildLevel = GuildPerkStats.getRequiredGuildLevel(perk, Math.min(maxPerkLevel, gPerkLevel + 1));

        // The perk counts as locked when the guild's level is below the level that the looked-up
        // perk level requires.
        boolean isGPerkLocked = reqGuildLevel > guild.getGuildLevel();
        Table rightSideItem;
        rightSideItem = new Table();
        // The cases are checked in order: a maxed perk shows the max-level text, a locked perk
        // already at level 1 or above shows the guild level it needs, and an unlocked perk shows
        // the influence icon and cost. A locked perk at level 0 matches no branch and leaves this
        // cell empty.
        if (gPerkLevel >= maxPerkLevel) {
            rightSideItem.add(WidgetFactory.contentLabelSized(UiResources.maxLevelText, 12));
        } else if (isGPerkLocked && gPerkLevel > 0) {
            rightSideItem.add(WidgetFactory.contentLabelAligned(UiResources.requiredGuildLevelFormat
                .format(UiIconPaths.getPerkLabel(GuildPerk.GUILD_LEVEL), reqGuildLevel), 12, Align.center)).expandX().fillX();
        } else if (!isGPerkLocked) {
            rightSideItem.add(new Image(skin.getDrawable(UiIconPaths
                     .getCurrencyIcon(ResourceType.GUILD_INFLUENCE)))).size(UiIconPaths.scaleDp(30f));
            int cost = SupportUtils.getNextPerkCost(guild, perk);
            // A cost of zero or less shows the no-cost text instead of a compact number.
            rightSideItem.add(WidgetFactory.contentLabel((cost > 0) ? UiIconPaths.formatCompact((long) cost) :
                UiResources.noCostText.toString())).expandX().left();
        }
        
        Table content = new Table();
        content.pad(UiIconPaths.scaleDp(5f));
        
        Table textTable = new Table();
        textTable.add(WidgetFactory.headingLabelAligned(UiIconPaths.getPerkLabel(perk), 16, Align.left))
        .padRight(UiIconPaths.scaleDp(5f)).expandX().fillX().left()
        .padLeft(UiIconPaths.scaleDp(3f)).padBottom(UiIconPaths.scaleDp(4f));

        textTable.row();
        // Non-timed perks show their level as current/max in green. Timed perks store an end time
        // as a long stat and show either an active countdown or an inactive label.
        if (!GuildPerkStats.isTimedPerk(perk)) {
            textTable.add(WidgetFactory.headingLabelColored(UiResources.levelProgressFormat
                .format(gPerkLevel, maxPerkLevel), 14, "green")).expandX().left().padLeft(UiIconPaths.scaleDp(3f));
        } else {
            Table table = new Table();
            long endTime = SupportUtils.game.getGuild().getLongStat(perk);
            // An end time at or before the current server time counts as expired, so no countdown
            // is created.
            if (endTime <= TimeUtil.serverNow()) {
                table.add(WidgetFactory.buttonLabelColored(UiResources.inactiveText, 12, "white"));
            } else {
                CountdownLabel label = WidgetFactory.unfilledCounterLabel(endTime, LabelStyleType.Content, 12, "white");
                // When the countdown reaches zero, the callback asks the owning screen to refresh,
                // so the expired state can replace the active label.
                label.setListener(new GuildPerkRowUpdateCallback(this, screen));
                
                table.add(WidgetFactory.headingLabelColored(UiResources.activeText, 14, "green"));
                table.add(label).padLeft(UiIconPaths.scaleDp(5f));
            }
            textTable.add(table).expandX().left().padLeft(UiIconPaths.scaleDp(3f));
        }
        
        content.add(new Image(skin.getDrawable(UiIconPaths.getPerkIconPath(perk)))).size(UiIconPaths.scaleDp(40f))
            .padRight(UiIconPaths.scaleDp(5f));
        content.add(textTable).expandX().fillX().left();
        // Every row gives the right-hand cell the same fixed 75dp width, which lines up the cost
        // and requirement column across rows.
        content.add(rightSideItem).width(UiIconPaths.scaleDp(75f)).left();
        add(content);
    }

}
