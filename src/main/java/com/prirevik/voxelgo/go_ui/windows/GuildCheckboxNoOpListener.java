package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Listener on a guild row's checkbox that does nothing. The state change is handled by
 * GuildRecipientCheckListener.
 */
final class GuildCheckboxNoOpListener
extends ChangeListener {
    GuildCheckboxNoOpListener(CashFriendBuyWindow cashFriendBuyWindow) {
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
    }
}
