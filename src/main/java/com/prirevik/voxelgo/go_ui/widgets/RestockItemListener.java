/*
 * Sends a restockItem debug command that names the category and the item, sets the matching local
 * shop entry to full stock, and then asks the server to refresh special events. The item is named
 * by its item key, or by its resource type's enum name when it has no item kind, the same split
 * RewardDrop uses between items and resources.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntry;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

/**
 * Click handler for the debug restock action on a guild shop item widget. The state is the shop's
 * category pager; its selected category is the one restocked, the owner's entry the offer.
 */
final class RestockItemListener extends VisibleClickListener {
    private GuildShopItemWidget owner;
    private CategoryPager state;

    RestockItemListener(GuildShopItemWidget owner, CategoryPager state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onClick(InputEvent event) {
        RewardDrop drop = new RewardDrop();
        // The drop built here carries only the item kind and resource type. It serves as the key
        // for both the command text and findEntry, and its quantity is never set.
        drop.itemType = this.owner.trackerEntryView.getType();
        drop.resourceType = this.owner.trackerEntryView.getCategory();
        ShopCategory category = this.state.selectedCategory;
        String mode;
        if (drop.itemType == LootItemKind.NONE) {
            // A pure resource offer is sent under its enum name; an item is sent under its item
            // key.
            mode = drop.resourceType.name();
        } else {
            mode = drop.itemType.getItemKey();
        }

        Map<ClientEventParam, String> params = new HashMap<>();
        params.put(ClientEventParam.ID, "restockItem");
        params.put(ClientEventParam.TYPE, category.name());
        params.put(ClientEventParam.MODE, mode);
        // Only the user and the parameter map go with the command; the unit, item, guild and
        // callback are all null.
        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
        if (SupportUtils.game.getGuildShop() != null) {
            // mirror the debug restock locally: fill the entry back up to its maximum stock
            TrackerEntry entry = SupportUtils.game.getGuildShop().findEntry(category, drop);
            if (entry != null) {
                // This uses the same GuildShopHelper.getMaxStock value that
                // ShopTypeList.boothMaxLevelText formats, so the restocked count matches that
                // figure.
                int maxStock = GuildShopHelper.getMaxStock(SupportUtils.game.getGuildShop(), category);
                String[] tags = new String[1];
                tags[0] = "debug";
                entry.setCount(maxStock);
            }
        }

        // Runs after the command whether or not a local shop or entry was found.
        com.prirevik.voxelgo.game.ServerRequests.refreshSpecialEvents();
    }
}
