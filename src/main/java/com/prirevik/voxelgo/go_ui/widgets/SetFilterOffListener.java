/*
 * Change listener that clears the top screen's tutorial layer and then hands the owning card and
 * guild entry to MessageCard.replyToJoinRequest with an accepting answer, so the card can react to
 * the reply it sent.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

final class SetFilterOffListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    SetFilterOffListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        app.SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
        // Accepts the join request; the true argument is the only difference from SetFilterOnListener.
        MessageCard.replyToJoinRequest(owner, true, unitRef);
    }
}
