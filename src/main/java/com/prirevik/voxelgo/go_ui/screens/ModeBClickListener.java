/*
 * Click handler that sets the guild shop screen's mode to DONATE and then calls refresh, the same
 * effect as ModeBAltClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeBClickListener
extends VisibleClickListener {
    private GuildShopScreen screen;

    ModeBClickListener(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.mode = ShopMode.DONATE;
        this.screen.refresh();
    }
}
