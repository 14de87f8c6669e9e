/*
 * Click handler that sets the guild shop screen's mode to TYPE_LIST and then calls refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ModeDClickListener
extends VisibleClickListener {
    private GuildShopScreen screen;

    ModeDClickListener(GuildShopScreen guildShopScreen) {
        this.screen = guildShopScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.mode = ShopMode.TYPE_LIST;
        this.screen.refresh();
    }
}
