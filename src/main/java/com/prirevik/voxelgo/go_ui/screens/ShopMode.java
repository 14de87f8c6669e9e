package com.prirevik.voxelgo.go_ui.screens;

/**
 * The four views of GuildShopScreen: the shop itself, donating, the category panel and the list
 * of item types.
 */
final class ShopMode {
    static final int SHOP = 1;
    static final int DONATE = 2;
    static final int PANEL = 3;
    static final int TYPE_LIST = 4;

    private ShopMode() {
    }
}
