/*
 * On press it marks the account as not temporary, then selects the card's shard with false. It
 * mirrors the temp-account button except for the flag value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class NewPermListener extends ChangeListener {
    private TeamMemberCard card;

    NewPermListener(TeamMemberCard card) {
        this.card = card;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.setTemporaryAccount(false);
        SupportUtils.game.selectShard(this.card.member.shardID, false);
    }
}
