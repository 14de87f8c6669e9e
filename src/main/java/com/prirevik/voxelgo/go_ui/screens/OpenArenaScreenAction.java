package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
<<<<<<< HEAD
import com.prirevik.voxelgo.go_ui.DialogCallback;
=======
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
>>>>>>> part/ui-ds

/**
 * Completion callback that switches the screen manager to the BattleArenaScreen.
 */
final class OpenArenaScreenAction implements DialogCallback
{
    OpenArenaScreenAction(ArenaBattleScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onComplete()
    {
        SupportUtils.game.getScreenManager().popToScreen(BattleArenaScreen.class);
    }

    private ArenaBattleScreen screen;
}
