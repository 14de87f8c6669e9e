/*
 * Opens the lost-account FAQ through the platform's loadURL when the button fires a change event.
 * The address is read from SupportLinksStats on every event, not stored when the listener is
 * created.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import app.SupportUtils;

final class LostAccountFaqListener extends ChangeListener {
    private SupportMenuDialog menu;

    LostAccountFaqListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getPlatform().loadURL(SupportLinksStats.getValue(SupportLinkKey.LOST_ACCOUNT_FAQ));
    }
}
