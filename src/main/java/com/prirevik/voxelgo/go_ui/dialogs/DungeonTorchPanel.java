/*
 * Dialog for one dungeon instance that shows its depth, the diamond price and torch amount of the
 * next purchase, the daily purchase count, and buttons to buy, leave and reset. rebuild() clears
 * topTable and recreates every widget from the current user data, so callers rebuild after a
 * change rather than patching individual widgets. Three listeners hold the panel:
 * BuyTorchesListener buys and rebuilds, OpenShopListener returns to DungeonSelectScreen, and
 * RefreshListener offers a reset. While the user has no torches, the panel shows no close button,
 * does not close on outside clicks and ignores close().
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

/**
 * Shows the torch stats and options
 */
public final class DungeonTorchPanel extends BaseDialog {

    /**
     * Re-read from EventSchedules.getPrimaryConfig() on every rebuild and passed to
     * ServerRequests.buyTorches by BuyTorchesListener.
     */
    EventBonusManager dungeonState;
    DungeonInstance dungeon;

    /**
     * dungeon must be assigned before rebuild(), which reads its depth and config.
     */
    public DungeonTorchPanel(DungeonInstance dungeon) {
        super(UiResources.dungeonTorches, dungeon);
        this.dungeon = dungeon;
        rebuild();
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        // Puts only the resource tied to the dungeon's mode in the header; any other extraData
        // gives an empty set.
        if (this.extraData instanceof DungeonInstance) {
            DungeonInstance dungeon = (DungeonInstance) this.extraData;
            return EnumSet.of(DungeonHelper.getResourceForMode(dungeon.getConfig()));
        }
        return EnumSet.noneOf(ResourceType.class);
    }

    final void rebuild() {
        // Clearing first stops repeated rebuilds from stacking another copy of the layout under
        // the old one.
        this.topTable.clearChildren();

        this.dungeonState = EventSchedules.getPrimaryConfig();

        Table tokenTable = new Table();
        tokenTable.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/stairs"))).size(UiIconPaths.scaleDp(25));
        tokenTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) this.dungeon.getDepth()), 16));

        Table tInfoTable = new Table();
        tInfoTable.add(WidgetFactory.contentLabelSized(UiResources.dungeonTokens, 16));
        tInfoTable.row();
        tInfoTable.add(tokenTable);

        Stack tokenStack = WidgetFactory.sunkenPanel(this.skin);
        tokenStack.add(tInfoTable);

        // Paying side of the trade: the diamond cost of the next purchase, from
        // DungeonHelper.getNextTorchCost.
        int diamondPrice = getDiamondPrice();
        Table priceTable = new Table();
        priceTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(UiIconPaths.scaleDp(30));
        priceTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) diamondPrice), 24));

        ResourceType purchased = ResourceType.TORCHES;
        PlayerData playerData = SupportUtils.game.getUser();
        // The receiving side of the trade: the number shown beside the torch icon comes from
        // getNextTorchAmount.
        int price = DungeonHelper.getNextTorchAmount(playerData);
        Table torchTable = new Table();
        torchTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(purchased)))).size(UiIconPaths.scaleDp(30));
        torchTable.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact((long) price), 24));

        Button buyTorchButton = WidgetFactory.pillButtonStyled(this.skin, UiResources.buyTorches, StandardButtonStyle.GREEN);
        buyTorchButton.addListener(new BuyTorchesListener(this));


        Table buyTable = new Table();
        buyTable.pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(10));
        // The label spans five columns and reads remaining of limit. For example, a limit of 5
        // with a counter of 2 shows 3 of 5. A negative limit is shown as-is for both numbers.
        buyTable.add(WidgetFactory.contentLabelSized(
                UiResources.dailyPurchases
                        + "  "
                        + UiResources.countOfMax.format(UiIconPaths.formatCompact((long) getTorchesToBuy()), UiIconPaths.formatCompact((long) getBuyTorchesLimit()), "white"),
                12)).colspan(5);

        // The extra note row appears only when the user is at or above the highest VIP level and
        // no purchases remain, which includes the case of a negative limit.
        if (((SupportUtils.game.getUser().getVipLevel() >= VIPStats.getMaxLevel()) && (getTorchesToBuy() <= 0))) {
            buyTable.row();
            buyTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot031, 12)).colspan(5);
        }
        // The trade row has three cells: diamond price, arrow and torch amount. The buy button on
        // the next row spans those three columns.
        buyTable.row().space(UiIconPaths.scaleDp(2));
        buyTable.add(priceTable);
        buyTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiIconPaths.scaleDp(25));
        buyTable.add(torchTable);
        buyTable.row();
        buyTable.add(buyTorchButton).colspan(3).padTop((UiIconPaths.scaleDp(10))).minWidth(UiIconPaths.scaleDp(100));

        Button resetLevel = WidgetFactory.pillButton(this.skin, UiResources.handle119);
        resetLevel.addListener(new OpenShopListener(this));
        Table resetButtons = new Table();
        resetButtons.add(resetLevel).minWidth(UiIconPaths.scaleDp(100)).padBottom(UiIconPaths.scaleDp(10));
        resetButtons.row();
        resetButtons.add(buildRefreshButton());

        this.topTable.add(tokenStack).expandX().fillX();
        this.topTable.row();
        this.topTable.add(buyTable).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
        this.topTable.row();
        this.topTable.add(resetButtons);
    }

    @Override
    protected final boolean hasCloseButton() {
        // hasCloseButton, closesOnOutsideClick and close() share one rule: these ways of
        // dismissing the panel work only while the user holds at least one torch.
        return SupportUtils.game.getUser().getResource(ResourceType.TORCHES) > 0;
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        return SupportUtils.game.getUser().getResource(ResourceType.TORCHES) > 0;
    }

    @Override
    public final void close() {
        // With zero torches this returns without closing; the listeners in this package call
        // hide() instead, which this override does not affect.
        if (SupportUtils.game.getUser().getResource(ResourceType.TORCHES) > 0) {
            super.close();
        }
    }

    /**
     * Builds the reset control: a round icon button wired to RefreshListener, next to a two-line
     * label with the reset title and, in brackets, the count from getRefreshCount().
     */
    private Table buildRefreshButton() {
        Button refreshButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(40), "common/common/icon_refresh", CircularButtonStyle.BLUE);
        refreshButton.addListener(new RefreshListener(this));

        Table refreshLabel = new Table();
        refreshLabel.add(WidgetFactory.headingLabelSized(UiResources.resetDungeon, 14)).expand().left().padLeft(UiIconPaths.scaleDp(2));
        refreshLabel.row();
        refreshLabel.add(WidgetFactory.contentLabelSized("(" + UiResources.resetsLeft.format(getRefreshCount()) + ")", 12))
                .expand().left().padLeft(UiIconPaths.scaleDp(2));

        Table resultTable = new Table();
        // Width is 30 scaled dp; the height comes from getScaledHeight applied to the button's up
        // drawable and that same width.
        resultTable.add(refreshButton).size(UiIconPaths.scaleDp(30), UiIconPaths.getScaledHeight(refreshButton.getStyle().up, UiIconPaths.scaleDp(30)));
        resultTable.add(refreshLabel);
        return resultTable;
    }

    /**
     * Package-private because RefreshListener checks it before offering a reset. It returns the
     * resets left for this dungeon's config.
     */
    final int getRefreshCount() {
        PlayerData playerData = SupportUtils.game.getUser();
        return DungeonHelper.getResetsRemaining(playerData, this.dungeon.getConfig());
    }

    private static int getDiamondPrice() {
        PlayerData playerData = SupportUtils.game.getUser();
        return DungeonHelper.getNextTorchCost(playerData);
    }

    private static int getBuyTorchesLimit() {
        return DailyLimits.getMaxDailyUses(SupportUtils.game.getUser(), "buy_torches");
    }

    /**
     * Remaining purchases today. A negative limit is passed straight through; otherwise the result
     * is the limit minus the user's buy_torches counter, e.g. 5 - 2 = 3. The result can drop below
     * zero if the counter exceeds the limit.
     */
    private int getTorchesToBuy() {
        PlayerData playerData = SupportUtils.game.getUser();
        int maxTorchesToBuy = getBuyTorchesLimit();
        if (maxTorchesToBuy < 0) {
            return maxTorchesToBuy;
        }
        int remaining = maxTorchesToBuy - playerData.getStringCounter("buy_torches");
        return remaining;
    }

}
