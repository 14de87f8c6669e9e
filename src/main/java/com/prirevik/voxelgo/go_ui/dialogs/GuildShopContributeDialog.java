/*
 * Builds a dialog for contributing stock of one reward item to a guild shop category. The item's
 * name and icon sit on the left, a quantity stepper with stock figures on the right, and pay
 * buttons below. Quantity is the shared state: the stepper listeners change it and call refresh.
 * Refresh rebuilds the pay buttons at the current quantity and rewrites the labels. The pay
 * buttons pass the cost and quantity to the BuyWith listeners, whose confirm callbacks send the
 * restock request and hide the dialog. Stock figures are re-read from the game's guild shop on
 * every refresh.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntryView;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemCard;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumSet;
import app.SupportUtils;

public final class GuildShopContributeDialog extends BaseDialog {
    /**
     * Cleared and refilled by every rebuildActions call, so it only ever holds the current pay
     * panel.
     */
    private Table actionTable;
    private Label stockLabel;
    private Label shortfallLabel;
    private Label quantityLabel;
    /**
     * Package-private so the stepper listeners can write it directly; they keep it between 1 and
     * maxBuy.
     */
    int quantity;
    private int maxPurchase;
    /**
     * Package-private along with itemType, because the confirm callbacks read both when sending
     * the restock request.
     */
    RewardDrop shopItem;
    ShopCategory itemType;

    public GuildShopContributeDialog(RewardDrop shopItem, ShopCategory strait) {
        super(UiResources.spriteSlot041);
        this.quantity = 1;
        this.maxPurchase = 0;
        this.shopItem = shopItem;
        this.itemType = strait;
        this.actionTable = new Table();
        Stack itemStack = new Stack();
        // Entries of kind DEFAULT are treated as resources and shown as a card for resourceType;
        // any other kind is shown as an item slot.
        if (shopItem.itemType != LootItemKind.DEFAULT) {
            itemStack.add( new ItemSlot2(this.skin, shopItem.itemType) );
        } else {
            itemStack.add( new ItemCard(this.skin, shopItem.resourceType) );
        }

        Table itemTable = new Table();
        itemTable.add( WidgetFactory.buttonLabelColoredAligned((shopItem.itemType != LootItemKind.DEFAULT ? DisplayStringUtil.itemNamePlain(shopItem.itemType) : DisplayStringUtil.resourceName(shopItem.resourceType)), 16, "white", 1)).width( UiIconPaths.widthPercent(35.0F) );
        itemTable.row();
        itemTable.add( itemStack).size( UiIconPaths.scaleDp(75.0F) ).padTop( UiIconPaths.scaleDp(3.0F) );

        // Room left for this item is max stock minus the owned count; for example, max 10 with 3
        // owned gives 7. It bounds the stepper and is computed only once, so later refreshes do
        // not move the stepper's bounds.
        int maxBuy = GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), strait) - this.getOwnedCount();
        int remaining = GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), strait) - this.getOwnedCount();
        this.stockLabel = WidgetFactory.contentLabelSized(UiResources.spriteSlot017.format(Integer.valueOf( GuildShopHelper.getInventorySlotCount( SupportUtils.game.getGuildShop(), strait))), 12);
        this.shortfallLabel = WidgetFactory.contentLabelSized(UiResources.handle69.format(GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), strait) - this.getOwnedCount() - this.quantity), 12);
        long resourceAmount = SupportUtils.game.getUser().getResource(shopItem.resourceType);
        // Narrows the long balance to int without overflow: a balance of 3000000000 becomes
        // Integer.MAX_VALUE.
        int quantity = resourceAmount > 2147483647L ? Integer.MAX_VALUE : (int)resourceAmount;
        // Until the reset below, quantity holds the owned item count, or the resource balance for
        // DEFAULT items. The first refresh and rebuildActions use that value.
        this.quantity = shopItem.itemType != LootItemKind.DEFAULT ? SupportUtils.game.getUser().getItemCount(shopItem.itemType) : quantity;
        // The label starts red when no room is left; its text is filled in by refresh.
        this.quantityLabel = WidgetFactory.headingLabelColored(" ", 20, remaining > 0 ? "white" : "red");
        this.maxPurchase = GuildShopStats.getItemCost(shopItem.itemType);
        // Must run after all three labels exist, because refresh writes to each of them.
        this.refresh();
        Button increase = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_buy_plus", CircularButtonStyle.GREEN);
        increase.addListener( new IncreaseQuantityListener(this, increase, maxBuy) );

        Button decrease = WidgetFactory.iconButton(this.skin, UiIconPaths.iconScale, "common/common/icon_minus", CircularButtonStyle.RED);
        decrease.addListener( new DecreaseQuantityListener(this, decrease, maxBuy) );

        Table quantityTable = new Table();
        quantityTable.add( this.quantityLabel).padLeft( UiIconPaths.scaleDp(3.0F) );
        Table quantityAlter = new Table();
        quantityAlter.add( decrease ).size( UiIconPaths.iconScale, UiIconPaths.getScaledHeight( decrease.getStyle().up, UiIconPaths.iconScale) );
        quantityAlter.add( quantityTable).space( UiIconPaths.scaleDp(20.0F) );
        quantityAlter.add( increase ).size( UiIconPaths.iconScale, UiIconPaths.getScaledHeight( increase.getStyle().up, UiIconPaths.iconScale) );

        Table contribute = new Table();
        contribute.add(WidgetFactory.contentLabelAligned(UiResources.handle55, 14, 1)).width( UiIconPaths.widthPercent(40.0F) );
        contribute.row();
        contribute.add( quantityAlter).padBottom( UiIconPaths.scaleDp(4.0F) );
        contribute.row();
        contribute.add(WidgetFactory.buttonLabelColored(UiResources.spriteSlot025, 14, "white")).center();
        contribute.row();
        contribute.add(this.stockLabel).center();
        contribute.row();
        contribute.add(this.shortfallLabel).center();
        // Fills actionTable before it is added to topTable below.
        this.rebuildActions(this.quantity);
        this.topTable.add( itemTable).left().top().pad( UiIconPaths.scaleDp(5.0F)) .padRight( UiIconPaths.scaleDp(15.0F) );
        this.topTable.add( contribute ).right();
        this.topTable.row();
        this.topTable.add( this.actionTable).expandX().fillX().colspan(2).padTop( UiIconPaths.scaleDp(15.0F) );
        // Resets quantity so the dialog opens at 1, and refreshes so the labels and button costs
        // match.
        this.quantity = 1;
        this.refresh();
    }

    /**
     * If room is left, adds a diamond button and, for rulers and champions, an influence button.
     * Each is priced at the per-unit stock cost times qty: a unit cost of 5 with qty 3 shows 15
     * and passes 15 to the listener. With no room it shows a single message panel instead. Because
     * refresh calls this each time, the button listeners always hold the current quantity.
     */
    private void rebuildActions(int qty) {
        this.actionTable.clearChildren();
        if (GuildShopHelper.getMaxStock(SupportUtils.game.getGuildShop(), this.itemType) - this.getOwnedCount() > 0) {
            Stack stack = WidgetFactory.sunkenPanel(this.skin);
            Table panel = new Table();
            Button b1 = WidgetFactory.resourceRewardButton(this.skin, UiResources.spriteSlot039, ResourceType.DIAMONDS, GuildShopStats.getStockCost(this.shopItem, ResourceType.DIAMONDS) * qty, StandardButtonStyle.GREEN);
            // The influence button is built and wired before the role check, but it is added to
            // the panel only when that check passes.
            Button b2 = WidgetFactory.resourceRewardButton(this.skin, UiResources.spriteSlot039, ResourceType.GUILD_INFLUENCE, GuildShopStats.getStockCost(this.shopItem, ResourceType.GUILD_INFLUENCE) * qty, StandardButtonStyle.GREEN);
            b1.addListener( new BuyWithDiamondsListener(this, GuildShopStats.getStockCost(this.shopItem, ResourceType.DIAMONDS) * qty, qty) );
            b2.addListener( new BuyWithInfluenceListener(this, GuildShopStats.getStockCost(this.shopItem, ResourceType.GUILD_INFLUENCE) * qty, qty) );
            panel.add( b1 ).minWidth( UiIconPaths.widthPercent(30.0F) ).padTop( UiIconPaths.scaleDp(15.0F) ).padLeft( UiIconPaths.scaleDp(15.0F) ).padBottom( UiIconPaths.scaleDp(5.0F) );
            // only guild rulers and champions may spend guild influence
            if ( SupportUtils.game.getUser().getUserGuildRole() == GuildRole.RULER || SupportUtils.game.getUser().getUserGuildRole() == GuildRole.CHAMPION ) {
                panel.add( b2 ).minWidth( UiIconPaths.widthPercent(30.0F) ).padTop( UiIconPaths.scaleDp(15.0F) ).padLeft( UiIconPaths.widthPercent(10.0F) ).padRight( UiIconPaths.scaleDp(15.0F) ).padBottom( UiIconPaths.scaleDp(5.0F) );
            }

            stack.add( panel );
            this.actionTable.add( stack ).expandX().fillX();
        } else {
            Stack panel1 = WidgetFactory.sunkenPanel(this.skin);
            Table text = new Table();
            text.add( WidgetFactory.buttonLabelColored(UiResources.handle68, 18, "white") ).pad( UiIconPaths.scaleDp(10.0F) );

            panel1.add( text );
            this.actionTable.add( panel1 ).expandX().fillX();
        }
    }

    /**
     * Scans this category's guild shop record and returns the count of the first entry that
     * matches the item. Entries with a non-DEFAULT type match on item type, and the rest match on
     * resource category, skipping DEFAULT. It returns 0 when nothing matches. Each call scans
     * again, so refresh pays for several scans.
     */
    private int getOwnedCount() {
        for (TrackerEntryView trackerEntryView : SupportUtils.game.getGuildShop().getRecordView(this.itemType).getEntries()) {
            if (trackerEntryView.getType() != LootItemKind.DEFAULT) {
                if (trackerEntryView.getType() == this.shopItem.itemType) {
                    return trackerEntryView.getCount();
                }
                continue;
            }
            if (trackerEntryView.getCategory() != ResourceType.DEFAULT && trackerEntryView.getCategory() == this.shopItem.resourceType) {
                return trackerEntryView.getCount();
            }
        }
        return 0;
    }

    final void refresh() {
        this.rebuildActions(this.quantity);
        // When no room is left the label shows fixed text; otherwise it shows quantity over
        // remaining, so quantity 2 with 7 remaining reads 2/7.
        int remaining = GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), this.itemType) - this.getOwnedCount();
        if (remaining <= 0) {
            this.quantityLabel.setText( UiResources.uiResource79 );
        } else {
            this.quantityLabel.setText( this.quantity + "/" + remaining );
        }

        // Free slots are the slot count minus the entries already recorded, minus one more if the
        // item is not yet owned, since it would need a new entry. For example, 6 slots, 4 entries
        // and an unowned item give 1.
        int newAvailableInventory = GuildShopHelper.getInventorySlotCount( SupportUtils.game.getGuildShop(), this.itemType) - SupportUtils.game.getGuildShop().getRecordView(this.itemType).getEntries().size() - (this.getOwnedCount() > 0 ? 0 : 1);
        this.stockLabel.setText( UiResources.spriteSlot017.format(newAvailableInventory) );
        // Stock room left after this contribution, floored at 0: max 10, owned 3 and quantity 2
        // give 5, and any quantity above 7 shows 0.
        int remainingPurchases = GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), this.itemType) - this.getOwnedCount() - this.quantity > 0 ? GuildShopHelper.getMaxStock( SupportUtils.game.getGuildShop(), this.itemType) - this.getOwnedCount() - this.quantity : 0;
        this.shortfallLabel.setText( UiResources.handle69.format(remainingPurchases) );
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.GUILD_INFLUENCE, ResourceType.DIAMONDS);
    }
}
