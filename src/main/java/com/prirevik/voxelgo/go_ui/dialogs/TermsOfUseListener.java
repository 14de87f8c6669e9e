/*
 * Opens the terms-of-use link through the platform's loadURL on each change event of its button,
 * looking up the address in SupportLinksStats at that moment rather than when the dialog was
 * built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import app.SupportUtils;

final class TermsOfUseListener extends ChangeListener {
    private SupportMenuDialog menu;

    TermsOfUseListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getPlatform().loadURL(SupportLinksStats.getValue(SupportLinkKey.TERMS_OF_USE));
    }
}
