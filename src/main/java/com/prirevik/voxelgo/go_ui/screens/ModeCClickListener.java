/*
 * Click handler that sets the guild shop screen's mode to PANEL and then calls refresh, the same
 * effect as ModeCAltClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeCClickListener
extends VisibleClickListener {
    private GuildShopScreen screen;

    ModeCClickListener(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.mode = ShopMode.PANEL;
        this.screen.refresh();
    }
}
