/*
 * Dialog callback that, once the dialog completes, uses the game's screen manager to pop back to
 * BattleArenaScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class OpenArenaScreenAction implements DialogCallback
{
    OpenArenaScreenAction(RoyalTournamentBattleScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onComplete()
    {
        SupportUtils.game.getScreenManager().popToScreen(BattleArenaScreen.class);
    }

    private RoyalTournamentBattleScreen screen;
}
