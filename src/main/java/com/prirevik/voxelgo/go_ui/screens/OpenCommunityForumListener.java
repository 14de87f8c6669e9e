/*
 * On click, it opens the community forum link, taking the address from SupportLinksStats. It
 * belongs to AccountScreen, not DebugScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class OpenCommunityForumListener extends VisibleClickListener {

    private AccountScreen screen;

    OpenCommunityForumListener(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The URL is looked up by the FORUM_COMMUNITY key and passed to UiNavHelper with
        // "community" as the second argument.
        UiNavHelper.navigateToUrl(SupportLinksStats.getValue(SupportLinkKey.FORUM_COMMUNITY), "community");
    }
}
