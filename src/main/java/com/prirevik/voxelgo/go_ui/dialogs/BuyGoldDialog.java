/*
 * Builds and runs the alchemy dialog, where the player trades diamonds for gold a limited number
 * of times a day. The constructor lays out an info table and a scrolling results list. refresh
 * rebuilds the info table from the current purchase count, VIP limit and cost model. The two click
 * listeners call buyGoldBulk, which checks unlock and diamond balance, sends the request through
 * ServerRequests with a ResultCollector, and schedules one CoinFlyTask per collected result. Those
 * tasks feed addPopup, which keeps the newest result row at the top of the list. costModel is set
 * only by refresh, which the constructor calls before any button can be clicked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import static app.SupportUtils.game;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class BuyGoldDialog extends BaseDialog {

    /**
     * Cost and bonus rules for the current event, read again on each refresh and used by
     * buyGoldBulk for totals and per-purchase figures.
     */
    EventBonusManager costModel;
    /**
     * Result rows, newest first; addPopup rebuilds popupList from this list.
     */
    List<Actor> popups = new ArrayList<>();
    private Table infoTable;
    Table popupList;

    public BuyGoldDialog() {
        super(UiResources.ALCHEMY_TITLE);

        // Make sure the purchase sound is loaded before it is played.
        BaseScreen screen = game.getScreenManager().getTopScreen();
        // The sound is queued on the top screen and finishLoading blocks until the asset manager's
        // queue is loaded, so the first click can play it.
        screen.requireAsset(FrameSequences.getPath("purchase_diamonds"), Sound.class);
        screen.unloadDynamicAssets();
        game.getAssetManager().finishLoading();

        infoTable = new Table();

        this.popupList = new Table();
        Label label = WidgetFactory.contentLabelAligned(UiResources.RESULTS_HINT, 14, 8);
        label.getColor().a = .5f;
        // This hint is the list's only row until the first addPopup, which clears it.
        this.popupList.add(label).expandX().fillX().padTop(scaleDp(5));

        Table listTable = new Table();
        listTable.pad(scaleDp(10)).padTop(scaleDp(5));
        listTable.add(WidgetFactory.headingLabelSized(UiResources.RESULTS_HEADER, 18)).expandX().left();
        listTable.row();
        listTable.add(this.popupList).expand().fill();;

        ScrollPane pane = new ScrollPane(listTable);
        pane.setOverscroll(false, false);
        Stack s = WidgetFactory.sunkenPanel(skin);
        s.add(pane);

        this.topTable.add(this.infoTable).expandX().fillX().padTop(scaleDp(5)).padLeft(scaleDp(10)).padRight(scaleDp(10));
        this.topTable.row();
        this.topTable.add(s).padTop(scaleDp(5)).expandX().fillX().padLeft(scaleDp(10)).padRight(scaleDp(10));

        this.refresh();

    }

    /**
     * Rebuilds the info table from current state, so it must run again after any purchase to show
     * new counts, prices and button states.
     */
    final void refresh() {
        // Table.clearChildren drops the old cells and the panel actor added below, so repeated
        // calls do not stack rows.
        infoTable.clearChildren();

        costModel = EventSchedules.getPrimaryConfig();
        DistanceFieldLabel goldLeftLabel = WidgetFactory.contentLabelSized(UiResources.PURCHASES_LEFT_FORMAT.format(getRemainingPurchases(), getMaxGoldPurchases()), 14);
        // Example: with a VIP value of 5 and 5 purchases made, 6 > 5 makes this true, so the
        // single-buy button turns gray and the exchange row becomes the VIP limit message.
        boolean blockedByVip = getBoughtGoldCount() + 1 > VIPStats.getValue(game.getUser().getVipLevel(), BonusType.ALCHEMY);
        Button onceButton = WidgetFactory.pillButtonSized(skin, UiResources.BUY_COUNT_FORMAT.format(1), 14,
                blockedByVip ? StandardButtonStyle.GRAY : StandardButtonStyle.GREEN);
        onceButton.addListener(new BuyOneListener(this));

        int diamondCount = this.getDiamondOfferAmount();
        // Its listener captures this count; the button is shown only when the offer is more than
        // one purchase.
        Button manyButton = WidgetFactory.pillButtonSized(skin, UiResources.BUY_COUNT_FORMAT.format(diamondCount), 14, StandardButtonStyle.GREEN);
        manyButton.addListener(new BuyBulkListener(this, diamondCount));

        int bought = getBoughtGoldCount();
        int cost = MidasStats.getCost(bought);
        int costWithDiscount = costModel.applyAlchemyDiscount(cost);
        int gold = MidasStats.getGoldValue(game.getUser().getTeamLevelRaw(), bought);
        // goldClamped is the bonus-adjusted gold for the next purchase, or 0 once the daily
        // maximum is reached.
        int goldClamped = this.calcDiamondCost(this.costModel);
        DistanceFieldLabel costLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(cost), 14);
        Label goldLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(goldClamped), 14);

        Table buttonTable = new Table();
        buttonTable.defaults().space(scaleDp(25)).uniformX().expandX().fillX().minWidth(UiIconPaths.scaleDp(80));
        buttonTable.add(onceButton);
        if (diamondCount > 1) {
            buttonTable.add(manyButton);
        }

        Table exchangeTable = new Table();
        Table costTable = new Table();
        // When the discount changes the price, the discounted cost is shown on top and the base
        // cost underlined below it; otherwise one line with the base cost.
        if (cost != costWithDiscount) {
            DistanceFieldLabel costWithDiscountLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(costWithDiscount), 14);

            costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(scaleDp(40));
            costTable.add(costWithDiscountLabel).bottom().padLeft(scaleDp(-20));

            costTable.row();
            costTable.add().height(scaleDp(5));
            costTable.row();

            costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(scaleDp(40));
            costTable.add(WidgetFactory.underlinedLabel(skin, costLabel)).bottom().padLeft(scaleDp(-20));
        } else {
            costTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.DIAMONDS)))).size(scaleDp(40));
            costTable.add(costLabel).bottom().padLeft(scaleDp(-20));
        }

        Table goldTable = new Table();
        // Example: base gold 1000 with a bonus giving 1500 shows 1500 on top and 1000 underlined;
        // a zero goldClamped means the limit is reached and falls to the single-line branch.
        if (gold != goldClamped && goldClamped != 0) {
            DistanceFieldLabel costWithDiscountLabel = WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(gold), 14);

            goldTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(scaleDp(40));
            goldTable.add(goldLabel).bottom().padLeft(scaleDp(-20));

            goldTable.row();
            goldTable.add().height(scaleDp(5));
            goldTable.row();

            goldTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(scaleDp(40));
            goldTable.add(WidgetFactory.underlinedLabel(skin, costWithDiscountLabel)).bottom().padLeft(scaleDp(-20));
        } else {
            // Once the limit is reached goldClamped is 0, so the label shows the base gold value
            // instead of 0.
            if (bought >= getMaxGoldPurchases()) {
                goldLabel.setText(UiIconPaths.formatCompact(gold));
            }
            goldTable.add(new Image(skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GOLD)))).size(scaleDp(40));
            goldTable.add(goldLabel).bottom().padLeft(scaleDp(-20));
        }

        if (!blockedByVip) {
            exchangeTable.add(costTable);
            exchangeTable.add(new Image(skin.getDrawable("common/common/icon_arrow_right")))
                    .size(scaleDp(50))
                    .space(scaleDp(25))
                    .expandX();
            exchangeTable.add(goldTable);
        } else {
            exchangeTable.add(WidgetFactory.contentLabelAligned(UiResources.VIP_LIMIT_REACHED, 14, Align.center)).width(widthPercent(45)).expandX().center();
        }

        Stack stack = WidgetFactory.sunkenPanel(skin);
        // The panel fills the whole info table as a background behind the rows added next.
        stack.setFillParent(true);
        this.infoTable.addActor(stack);
        this.infoTable.pad(scaleDp(10)).padTop(scaleDp(5));
        this.infoTable.add(goldLeftLabel).expandX().right();
        this.infoTable.row();
        this.infoTable.add(exchangeTable).expandX().padTop(scaleDp(20));
        this.infoTable.row();
        this.infoTable.add(buttonTable).padTop(scaleDp(20));
    }

    /**
     * Returns the gold the next purchase would give after the event bonus, or 0 when bought is at
     * or above the daily maximum.
     */
    private int calcDiamondCost(EventBonusManager costModel) {
        int bought = getBoughtGoldCount();
        if (bought >= getMaxGoldPurchases()) {
            return 0;
        } else {
            int gold = MidasStats.getGoldValue(game.getUser().getTeamLevelRaw(), bought);
            return costModel.applyAlchemyBonus(gold);
        }
    }

    /**
     * The purchase count comes from the user's "buy_gold" string counter.
     */
    static int getBoughtGoldCount() {
        return game.getUser().getStringCounter("buy_gold");
    }

    /**
     * A negative maximum is passed through unchanged; otherwise, for example, maximum 20 and 7
     * bought gives 13.
     */
    private int getRemainingPurchases() {
        int maxBuys = getMaxGoldPurchases();
        return maxBuys < 0 ? maxBuys : maxBuys - getBoughtGoldCount();
    }

    /**
     * Reads the daily cap for the "buy_gold" key from the user's limits.
     */
    private static int getMaxGoldPurchases() {
        return DailyLimits.getMaxDailyUses(game.getUser(), "buy_gold");
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.GOLD, ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean isPrimaryResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }

    /**
     * Example: 4 purchases remaining gives canBuy 4, and countSameCostRun then decides how many of
     * the next ones are offered together starting from the current count.
     */
    private int getDiamondOfferAmount() {
        // At most 10 purchases, and no more than remain
        int canBuy = Math.min(10, getRemainingPurchases());

        // Determined by purchases available at same price
        return MidasStats.countSameCostRun(getBoughtGoldCount(), canBuy);
    }

    /**
     * The click listeners call this with the owning dialog; it reads dialog.costModel, so refresh
     * must have run first.
     */
    static void buyGoldBulk(BuyGoldDialog dialog, int diamondAmount) {
        PlayerData player = game.getUser();
        int bought = getBoughtGoldCount();

        if (!UnlockableStats.isUnlocked(UnlockFeature.ALCHEMY, player)) {
            game.getScreenManager().getTopScreen().showError(UiResources.FEATURE_LOCKED_FORMAT.format(
                    UiResources.ALCHEMY_TITLE.toString(), UnlockableStats.getRequirement(UnlockFeature.ALCHEMY)));
            return;
        }

        int totalCost = 0;

        // Each purchase is priced at its own index, so buying 3 with 2 already bought sums the
        // discounted costs of purchases 2, 3 and 4.
        for (int i = 0; i < diamondAmount; ++i) {
            totalCost += dialog.costModel.applyAlchemyDiscount(MidasStats.getCost(bought + i));
        }

        // With too few diamonds a resource prompt opens and no request is sent.
        if (!player.hasResource(ResourceType.DIAMONDS, totalCost)) {
            UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToGold", "");
            return;
        }

        // The callback fills in the gold gained by each purchase.
        List<Integer> results = new ArrayList<>();
        ServerRequests.buyGold(diamondAmount, dialog.costModel, new ResultCollector(dialog, results));

        // Only results the callback added before buyGold returned get rows here.
        for (int i = 0; i < results.size(); ++i) {
            int diamondCost = dialog.costModel.applyAlchemyDiscount(MidasStats.getCost(bought + i));
            int goldGain = results.get(i);
            // The expected gold after the bonus, used to derive the server's multiplier.
            int rawGoldGain = dialog.costModel.applyAlchemyBonus(MidasStats.getGoldValue(player.getTeamLevelRaw(), bought + i));
            // Example: 3000 gained against 1500 expected rounds to 2, so the row carries the
            // multiplier text; a ratio rounding to 1 or less shows no text.
            int multiplier = Math.round((float)goldGain / rawGoldGain);
            String text = multiplier > 1 ? UiResources.MULTIPLIER_FORMAT.format(multiplier) : "";
            // Rows appear one after another, at 0, 0.7 and 1.4 seconds for the first three
            // results.
            aurelienribon.tweenengine.Tween tween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new CoinFlyTask(dialog, diamondCost, goldGain, text)).delay(i * 0.7f);
            game.getTweenManager().add(tween);
        }

        dialog.refresh();
    }

    static void addPopup(BuyGoldDialog dialog, Actor popup) {
        // Inserting at index 0 keeps the newest result first, and the whole list is re-added so
        // the table order matches.
        dialog.popups.add(0, popup);

        dialog.popupList.clearChildren();
        dialog.popupList.defaults();
        for (Actor actor : dialog.popups) {
            dialog.popupList.add(actor).expandX().fillX();
            dialog.popupList.row();
        }

        dialog.popupList.row();
        // The empty expanding cell pushes the result rows to the top of the scroll area.
        dialog.popupList.add().expandY();
    }
}
