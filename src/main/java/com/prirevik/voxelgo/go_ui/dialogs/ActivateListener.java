/*
 * Handles a press on a team member card's activate button by asking the game to select that card's
 * shard, passing true as the second argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ActivateListener extends ChangeListener {
    private TeamMemberCard card;

    ActivateListener(TeamMemberCard card) {
        this.card = card;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.selectShard(this.card.member.shardID, true);
    }
}
