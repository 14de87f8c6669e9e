/*
 * Click handler that reads the what's-new URL stored under SupportLinkKey.WHATS_NEW_URL in
 * SupportLinksStats and passes it, labelled "whats new", to UiNavHelper.navigateToUrl.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WhatsNewClickListener extends VisibleClickListener {
    private AccountScreen owner;

    WhatsNewClickListener(AccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        UiNavHelper.navigateToUrl(SupportLinksStats.getValue(SupportLinkKey.WHATS_NEW_URL), "whats new");
    }
}
