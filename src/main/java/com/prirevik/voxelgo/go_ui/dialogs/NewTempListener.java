/*
 * On press it marks the account as temporary, then selects the card's shard with false. It mirrors
 * the permanent-account button except for the flag value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class NewTempListener extends ChangeListener {
    private TeamMemberCard card;

    NewTempListener(TeamMemberCard card) {
        this.card = card;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.setTemporaryAccount(true);
        SupportUtils.game.selectShard(this.card.member.shardID, false);
    }
}
