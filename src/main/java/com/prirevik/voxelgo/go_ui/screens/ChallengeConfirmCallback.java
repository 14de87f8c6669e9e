/*
 * Receives the cooldown dialog's answer for an arena challenge and opens battle setup against the
 * stored row only when the answer is true, passing true as the second argument.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.dialogs.BooleanCallback;
import com.prirevik.voxelgo.network.messages.ArenaRow;

final class ChallengeConfirmCallback implements BooleanCallback {
    private ArenaRow row;
    private EventBonusManager event;
    private ArenaChallengeCallback parent;

    ChallengeConfirmCallback(ArenaChallengeCallback parent, ArenaRow row, EventBonusManager event) {
        this.parent = parent;
        this.row = row;
        this.event = event;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            SupportUtils.game.getScreenManager().showScreen(new ArenaBattleSetupScreen(this.row.playerRow.info.userId, true, this.row.lineup, this.row.playerRow.info.name, this.row, this.event));
        }
    }
}
