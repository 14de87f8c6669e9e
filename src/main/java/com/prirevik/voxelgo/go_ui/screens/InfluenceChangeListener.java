/*
 * Animates the screen's progress bar when the donate panel reports a change, but only while the
 * shop level is below the number of XP levels. The target is the shop's version divided by the XP
 * required at the last level, so a version of 300 against a requirement of 1200 gives 0.25.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import app.SupportUtils;

final class InfluenceChangeListener extends ChangeListener {
    private GuildShopScreen screen;

    InfluenceChangeListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (GuildShopHelper.getShopLevel(SupportUtils.game.getGuildShop()) < GuildShopStats.getXpLevelCount()) {
            this.screen.progressBar.animateTo(
                  (float) SupportUtils.game.getGuildShop().getVersion()
                        / GuildShopStats.getXpRequired(GuildShopStats.getXpLevelCount()), true,
                  0.5F);
        }

    }
}
