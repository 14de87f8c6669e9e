/*
 * Builds the guild shop purchase dialog for one shop entry, either an item or a resource. It shows
 * the entry's icon, owned count and chosen quantity, plus shard progress for stone items. Under
 * these go the minus and plus buttons, the buy button and one warning row per listed unit. The
 * quantity field is the state shared with the increment and decrement listeners, and
 * refreshBuyButton rebuilds the price button whenever it changes. playShardGainAnimation animates
 * the shard bar after a purchase and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.PurchaseCallback;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.List;

public final class ShardPurchaseDialog extends BaseDialog {

    TrackerEntryView  item;
    ShopCategory      request;
    DistanceFieldLabel shardCountLabel;
    /**
     * Number of units to buy; starts at 1 and is changed only by the plus and minus listeners, and
     * refreshBuyButton multiplies the unit cost by it.
     */
    int                     quantity;
    /**
     * True only for a stone whose unit the user already has at 5 stars or more.
     */
    boolean                 canUnlock;
    private Table actionTable;
    Button buyButton;
    Label                quantityLabel;
    /**
     * Only created for stone items, like shardCountLabel, so code using either needs a stone
     * dialog.
     */
    DualBarWidget shardProgress;

    @SuppressWarnings("unchecked")
    public ShardPurchaseDialog(final int maxCount, final ShopCategory request, final TrackerEntryView item, List<Pair<UnitType, Boolean>> unitTypes, final PurchaseCallback screen) {
        super(UiResources.GUILD_SHOP_PURCHASE_TITLE);
        this.item = item;
        this.request = request;
        this.quantity = 1;
        this.actionTable = new Table();
        // an entry with a non-default resource category is a resource rather than an item
        final boolean isResource = item.getCategory() != null && item.getCategory() != ResourceType.DEFAULT;
        // The reward passed to the icon, cost lookups and listeners: a resource entry keeps its
        // category with item kind NONE, while an item entry keeps its kind with the default
        // category, and in both cases the entry's level becomes the quantity.
        final RewardDrop temp = new RewardDrop();
        temp.resourceType = isResource ? item.getCategory() : ResourceType.DEFAULT;
        temp.itemType = isResource ? LootItemKind.NONE : item.getType();
        temp.quantity = item.getLevel();
        // The name and owned count are chosen by whether the entry has an item kind, reading
        // either the user's item count or resource amount.
        String itemName = item.getType() != LootItemKind.NONE ? DisplayStringUtil.itemName(item.getType()) : DisplayStringUtil.resourceName(item.getCategory());
        long itemCount = item.getType() != LootItemKind.NONE ? SupportUtils.game.getUser().getItemCount(item.getType()) : SupportUtils.game.getUser().getResource(item.getCategory());
        this.quantityLabel = WidgetFactory.contentLabelSized(UiResources.PURCHASE_QUANTITY.format(UiIconPaths.formatCompact(this.quantity)), 14);
        Table subtable = new Table();
        subtable.add(this.quantityLabel).expandX().left().padBottom(UiIconPaths.scaleDp(5.0F));
        subtable.row();
        subtable.add(WidgetFactory.contentLabel(UiResources.OWNED_COUNT.format(UiIconPaths.formatCompact(itemCount), 14))).expandX().left();
        ItemIcon2 icon = new ItemIcon2(this.skin, temp, false);
        icon.enableTooltip(true);
        Table table = new Table();
        table.pad(UiIconPaths.scaleDp(10.0F));
        table.defaults().space(UiIconPaths.scaleDp(5.0F));
        table.pad(UiIconPaths.scaleDp(5.0F));
        // Items outside the shard category get 5 dp of left padding; resources and shards get
        // none, and the short-circuit means ItemStats is not asked about a resource.
        float padLeft = ((!isResource) && (!ItemStats.getCategory(item.getType()).equals(ItemCategory.SHARD)))
                ? UiIconPaths.scaleDp(5.0F) : 0;
        // The icon is 1.5 times the height of the two-line label block, aligned to its top.
        table.add(icon).size(subtable.getPrefHeight() * 1.5F).top().padRight(UiIconPaths.scaleDp(5.0F));
        table.add(subtable).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F)).padLeft(padLeft);
        // Checked against one unit's cost, which matches the starting quantity of 1.
        final boolean canAfford = SupportUtils.game.getUser().getResource(ResourceType.GUILD_SCRIP) >= GuildShopStats.getScripCost(temp);
        final boolean isStone = (!isResource) && (ItemStats.getCategory(item.getType()) == ItemCategory.STONE);
        this.canUnlock = false;
        if (isStone) {
            UnitType unitType = ItemUsage.getStoneType(item.getType());
            this.canUnlock = ((SupportUtils.game.getUser().getUnitData(unitType) != null)
                    && (SupportUtils.game.getUser().getUnitData(unitType).getStars() >= 5));
        }
        final Stack baseView = WidgetFactory.sunkenPanel(this.skin);
        final DistanceFieldLabel nameLabel = WidgetFactory.headingLabelWrapped(itemName, 8);
        Table selectTable = new Table();
        selectTable.add(nameLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5.0F));
        selectTable.row();
        if (isStone) {
            Table dualLabelTable = new Table();
            LootItemKind id = this.item.getType();
            final int value = SupportUtils.game.getUser().getItemCount(id);
            final int target = getRequiredShards();
            shardCountLabel = WidgetFactory.buttonLabelColored("", 16, "white");
            shardCountLabel.setValueImmediate(value);
            DistanceFieldLabel targetLabel = WidgetFactory.buttonLabelColored("/" + UiIconPaths.formatCompact(target), 16, "white");
            dualLabelTable.add(shardCountLabel).expandX().right();
            dualLabelTable.add(targetLabel).expandX().left();
            shardProgress = WidgetFactory.progressBar(this.skin, "soft_blue");
            // a negative target means no more shards are needed
            shardProgress.setProgressInstant((target < 0) ? 1.0F : (float) value / target);
            Stack stackWithLabel = new Stack();
            stackWithLabel.add(shardProgress);
            if (target < 0) {
                DistanceFieldLabel maxedLabel = WidgetFactory.buttonLabelColored(UiResources.MAXED, 16, "white");
                stackWithLabel.add(new Container<>(maxedLabel));
            } else {
                stackWithLabel.add(dualLabelTable);
            }
            Image shardIcon = new Image(this.skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
            Table stackTable = new Table();
            // With a bar height of 20 the icon is 28 tall and overlaps the bar's left end by 14
            // through the negative padding; toFront then draws it above the bar.
            stackTable.add(shardIcon).size(shardProgress.getPrefHeight() * 1.4F).padRight(shardProgress.getPrefHeight() * -0.7F);
            stackTable.add(stackWithLabel).expandX().fillX();
            shardIcon.toFront();
            selectTable.add(stackTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
            selectTable.row();
        }
        selectTable.add(table).minWidth(UiIconPaths.widthPercent(60.0F)).expandX().left();
        selectTable.row();
        // Builds the first buy button before the plus and minus listeners exist, so the price
        // shows from the start.
        this.refreshBuyButton(temp, isStone, screen, canAfford);
        final Button plusButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
        plusButton.addListener(new PurchaseIncrementListener(this, plusButton, maxCount, temp, isStone, screen));
        final Button minusButton = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
        minusButton.addListener(new PurchaseDecrementRepeater(this, minusButton, temp, isStone, screen));
        Table buttonTable = new Table();
        Table miniTable = new Table();
        buttonTable.add(minusButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(minusButton.getStyle().up, UiIconPaths.iconScale));
        buttonTable.add(miniTable).space(UiIconPaths.scaleDp(20.0F));
        buttonTable.add(plusButton).size(UiIconPaths.iconScale, UiIconPaths.getScaledHeight(plusButton.getStyle().up, UiIconPaths.iconScale));
        selectTable.add(buttonTable).expandX().center().padBottom(UiIconPaths.scaleDp(10.0F));
        selectTable.row();
        baseView.add(selectTable);
        this.contentTable.add(baseView).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
        this.contentTable.row();
        this.contentTable.add(actionTable).pad(UiIconPaths.scaleDp(10.0F)).minWidth(UiIconPaths.widthPercent(30.0F)).padTop(UiIconPaths.scaleDp(15.0F));
        this.contentTable.row();
        // one warning row per unit; a flagged entry is skipped when an unflagged one exists for the same unit
        List<UnitType> used = new ArrayList<>();
        // Worked example: for (A, true), (A, false), (B, true) the first entry is skipped because
        // the unflagged (A, false) exists, A then gets the inactive warning and B gets the active
        // one.
        for(int i=0; i<unitTypes.size();i++) {
            Pair<UnitType, Boolean> pair = unitTypes.get(i);
            if (used.indexOf(pair.getFirst()) < 0) {
                Pair duplicated = new Pair(pair.getFirst(), false);
                // The contains check compares a fresh Pair with a false flag through Pair's
                // equals.
                if (!(boolean) (Boolean) pair.getSecond() || !unitTypes.contains(duplicated)) {
                    used.add((UnitType) pair.getFirst());
                    Image redIcon = new Image(this.skin.getDrawable("common/common/icon_red"), Scaling.fit);
                    // A true flag selects the active warning text and a false flag the inactive
                    // one, both left-aligned.
                    DistanceFieldLabel label = (Boolean) pair.getSecond() ? WidgetFactory.contentLabelAligned(UiResources.UNIT_WARNING_ACTIVE.format(DisplayStringUtil.unitName((UnitType) pair.getFirst())), 14, Align.left) :
                            WidgetFactory.contentLabelAligned(UiResources.UNIT_WARNING_INACTIVE.format(DisplayStringUtil.unitName((UnitType) pair.getFirst())), 14, Align.left);
                    Table t = new Table();
                    t.add(redIcon).size(UiIconPaths.scaleDp(12.0F));
                    t.add(label).expandX().fillX().padLeft(UiIconPaths.scaleDp(3.0F));
                    this.contentTable.add(t).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
                    this.contentTable.row();
                }
            }
        }
        this.contentTable.padBottom(UiIconPaths.scaleDp(15.0F));
    }

    /**
     * Clears the action table and builds a new buy button priced at the unit cost times quantity,
     * green when affordable and gray otherwise, so the buyButton field always points at the newest
     * button.
     */
    final void refreshBuyButton(RewardDrop reward, boolean isStone, final PurchaseCallback screen, boolean canAfford) {
        this.actionTable.clearChildren();
        this.buyButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.BUY, ResourceType.GUILD_SCRIP, GuildShopStats.getScripCost(reward) * this.quantity, canAfford ? StandardButtonStyle.GREEN : StandardButtonStyle.GRAY);
        this.buyButton.addListener(new PurchaseConfirmClick(this, reward, screen, isStone));
        this.actionTable.add(this.buyButton).width(UiIconPaths.scaleDp(100.0F));
    }

    /**
     * A unit the user has at level above zero needs the next stone cost for its current stars;
     * otherwise the hero's full stone total is needed; a negative result is shown as maxed.
     */
    final int getRequiredShards() {
        UnitType unit = ItemStats.getUnitForItem(this.item.getType());
        UnitData data = SupportUtils.game.getUser().getUnitData(unit);
        return (data != null && data.getLevel() > 0) ? UnitStats.getNextStoneCost(data.getStars()) : UnitStats.getHeroStoneTotal(unit);
    }

    /**
     * Reads the owned count again, animates the label and bar to it over 1.0, disables the current
     * buy button and closes the dialog after 1.5; it needs a stone dialog, as only those create
     * the label and bar.
     */
    static void playShardGainAnimation(ShardPurchaseDialog dialog) {
        LootItemKind id = dialog.item.getType();
        int value = SupportUtils.game.getUser().getItemCount(id);
        int target = dialog.getRequiredShards();
        dialog.shardCountLabel.setValue(value, true, 1.0F);
        dialog.shardProgress.animateTo((target < 0) ? 1.0F : (float) value / target, true, 1.0F);
        dialog.buyButton.setDisabled(true);
        UiIconPaths.runAfterDelay(new CloseShardDialogRunnable(dialog), 1.5F);
    }
}
