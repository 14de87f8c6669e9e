/*
 * Opens the lost-account help page when the help row's button is clicked. The address is read from
 * SupportLinksStats under the LOST_ACCOUNT_FAQ key on each click. The page is opened through the
 * platform's URL loader.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class LostAccountClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    LostAccountClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getPlatform().loadURL(
                SupportLinksStats.getValue(SupportLinkKey.LOST_ACCOUNT_FAQ));
    }
}
