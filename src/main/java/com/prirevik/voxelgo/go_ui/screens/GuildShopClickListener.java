package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * Plays the guild shop button sound before opening the guild shop. This screen uses the game's screen
 * manager, not the summary screen's uiManager.
 */
final class GuildShopClickListener extends VisibleClickListener {

    private GuildSummaryScreen screen;

    GuildShopClickListener(GuildSummaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_button");
        SupportUtils.game.getScreenManager().showScreen(new GuildShopScreen());
    }
}
