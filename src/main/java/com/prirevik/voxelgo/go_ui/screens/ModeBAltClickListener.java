/*
 * Click handler that sets the guild shop screen's mode to DONATE and then calls refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeBAltClickListener
extends VisibleClickListener {
    private GuildShopScreen screen;

    ModeBAltClickListener(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.mode = ShopMode.DONATE;
        this.screen.refresh();
    }
}
