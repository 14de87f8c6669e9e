/*
 * Lists one GuildShopEntry row for each shop category except DEFAULT, CHESTS, COSMETICS and
 * CONSUMABLES, with every row the same width. The entries receive this list and can read its
 * package-visible fields and the booth text helpers, which format values from the TrackerStoreImpl
 * passed in. Once selectedType is set and the live guild shop holds a record for it, the next
 * act() rebuilds every row, which also clears the selection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ShopCategory;

public final class ShopTypeList extends Table {
    ShopCategory selectedType;
    AtlasSkin skin;
    private ShopCategory initialType;
    TrackerStoreImpl shopData;
    ChangeListener changeListener;
    private Stack stack;
    private Table typeTable;

    public ShopTypeList(AtlasSkin skin, ShopCategory initialType, TrackerStoreImpl shopData, ChangeListener changeListener) {
        this.skin = skin;
        this.initialType = initialType;
        this.shopData = shopData;
        this.changeListener = changeListener;
        this.stack = new Stack();
        this.typeTable = new Table();
        // uniformX makes every row the same width, and space puts 10 dp between rows.
        this.typeTable.defaults().uniformX().expandX().fillX().space(UiIconPaths.scaleDp(10.0F));
        this.stack.add(this.typeTable);
        this.add(this.stack).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        this.rebuildTypes();
    }

    private void rebuildTypes() {
        // Clearing the selection here stops act() from rebuilding again on the next frame, until
        // selectedType is set again.
        this.selectedType = null;
        this.typeTable.clearChildren();
        ShopCategory[] allCategories;
        int count = (allCategories = ShopCategory.getValues()).length;

        for(int i = 0; i < count; ++i) {
            ShopCategory category;
            // Each remaining category gets its own row, in the order returned by
            // ShopCategory.getValues().
            if ((category = allCategories[i]) != ShopCategory.DEFAULT && category != ShopCategory.CHESTS && category != ShopCategory.COSMETICS && category != ShopCategory.CONSUMABLES) {
                GuildShopEntry entry = new GuildShopEntry(this, this.skin, category);
                this.typeTable.add(entry).expandX().fillX().center();
                this.typeTable.row();
            }
        }

        this.typeTable.padBottom(UiIconPaths.scaleDp(5.0F));
    }

    @Override
    public final void act(float delta) {
        // Checks the live game shop, not the shopData given to the constructor.
        if (this.selectedType != null && SupportUtils.game.getGuildShop() != null && SupportUtils.game.getGuildShop().getRecordView(this.selectedType) != null) {
            this.rebuildTypes();
        }

    }

    /**
     * A new Image is made on each call; any category without its own case, DEFAULT included, gets
     * the ajar diamond chest image.
     */
    Image getCategoryIcon(ShopCategory category) {
        switch (category) {
            case CHESTS:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_chests"));
            case CONSUMABLES:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_consumables"));
            case COSMETICS:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_cosmetics"));
            case GEAR:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_gear"));
            case HEROES:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_heroes"));
            case RESOURCES:
                return new Image(this.skin.getDrawable("external_guild_shop/external_guild_shop/icon_resources"));
            default:
                return new Image(this.skin.getDrawable("common/common/chest_diamond_ajar"));
        }
    }

    String boothLevelText(ShopCategory category) {
        // Formats the category's inventory slot count from shopData, not from the live game shop.
        return UiResources.NUMBER_FORMAT.format(Integer.valueOf(GuildShopHelper.getInventorySlotCount(this.shopData, category)));
    }

    String boothMaxLevelText(ShopCategory category) {
        // Formats GuildShopHelper.getMaxStock, the same value RestockItemListener writes into a
        // restocked entry.
        return UiResources.NUMBER_FORMAT.format(Integer.valueOf(GuildShopHelper.getMaxStock(this.shopData, category)));
    }

    String boothUnlockLevelText(ShopCategory category) {
        // Formats the category's inventory variety level from shopData.
        return UiResources.NUMBER_FORMAT.format(Integer.valueOf(GuildShopHelper.getInventoryVarietyLevel(this.shopData, category)));
    }
}
