/*
 * Builds a one-cell table that holds the shop screen's green progress bar, 30 percent of the width
 * wide and 18 scaled dp high, and sets its fill once from the game's guild shop. As an InfoAnchor
 * it supplies a floating, non-selectable info panel anchored at its bottom centre. The panel text
 * is formatted from the shop's getVersion value and a required XP figure each time the panel is
 * created.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class GuildShopProgressTable
extends Table
implements InfoAnchor {
    private GuildShopScreen screen;

    public GuildShopProgressTable(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
        // The bar is stored on the screen before it is added here, so the screen and this table
        // refer to the same widget.
        guildShopScreen.progressBar = WidgetFactory.progressBar(guildShopScreen.skin, "green");
        DualBarWidget barWidget;
        float f;
        // Once the shop level reaches the level count the bar shows full, whatever the XP.
        if (SupportUtils.game.getGuildShop() != null && GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) >= GuildShopStats.getXpLevelCount()) {
            barWidget = guildShopScreen.progressBar;
            f = 1.0f;
        } else {
            barWidget = guildShopScreen.progressBar;
            // Until the shop arrives the bar is empty; otherwise fill = xp / required XP at the top level,
            // e.g. 250 / 1000 = 0.25.
            f = SupportUtils.game.getGuildShop() == null ? 0.0f : (float)SupportUtils.game.getGuildShop().getVersion() / (float)GuildShopStats.getXpRequired(GuildShopStats.getXpLevelCount());
        }
        // The fill is set without animation, and only here; nothing else in this table updates it
        // when the shop changes.
        barWidget.setProgressInstant(f);
        this.add(guildShopScreen.progressBar).width(UiIconPaths.widthPercent(30.0f)).height(UiIconPaths.scaleDp(18.0f));
        // Touch is enabled so the table receives input events.
        this.setTouchable(Touchable.enabled);
    }

    @Override
    public final InfoWidget createInfoWidget() {
        GuildShopScreen guildShopScreen = this.screen;
        // Until the shop arrives the panel shows zero XP against the top level's requirement;
        // the last argument selects the maxed text.
        boolean hasShop = SupportUtils.game.getGuildShop() != null;
        // The text is rebuilt on every call, so it reflects the shop at that moment. With a shop
        // at level 2 the required XP comes from level 2, while the bar's fill uses the top level's
        // requirement.
        return new InfoPanelButton(guildShopScreen, guildShopScreen.skin, UiResources.GUILD_XP_PROGRESS.format(DisplayStringUtil.formatInt(hasShop ? SupportUtils.game.getGuildShop().getVersion() : 0), DisplayStringUtil.formatFloat((float)GuildShopStats.getXpRequired(hasShop ? GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) : GuildShopStats.getXpLevelCount())), "bright_blue"), true, hasShop && GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) >= GuildShopStats.getXpLevelCount());
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Returns the bottom-centre point in stage space; for a table 200 wide, local (100, 0) is
        // mapped through its parents.
        return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0f, 0.0f));
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
