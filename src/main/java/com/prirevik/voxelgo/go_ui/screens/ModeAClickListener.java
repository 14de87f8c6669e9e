/*
 * Click handler that sets the guild shop screen's mode to SHOP and then calls refresh, the same
 * effect as ModeAAltClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeAClickListener
extends VisibleClickListener {
    private GuildShopScreen screen;

    ModeAClickListener(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.mode = ShopMode.SHOP;
        this.screen.refresh();
    }
}
