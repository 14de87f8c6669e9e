/*
 * Reacts to a change reported by the SHOP-mode category pager by rebuilding only the hall view,
 * leaving the rest of the layout alone.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ShopPanelChangeListener extends ChangeListener {
    private GuildShopScreen screen;

    ShopPanelChangeListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.battlePanel.rebuild();
    }
}
