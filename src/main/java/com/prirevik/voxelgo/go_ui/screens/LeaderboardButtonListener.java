/*
 * Handles the iOS leaderboard button on the rankings screen by asking the platform social services
 * to show a leaderboard.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.platform.SocialService;

final class LeaderboardButtonListener extends ChangeListener {
    private RankingsScreen owner;

    LeaderboardButtonListener(RankingsScreen reference) {
        this.owner = reference;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SocialService handler = SupportUtils.game.getSocialServices().getGameCenter();
        // The service can be absent, and the tap then does nothing.
        if (handler != null) {
            handler.showLeaderboard();
        }
    }
}
