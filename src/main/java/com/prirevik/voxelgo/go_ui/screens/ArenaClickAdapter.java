/*
 * Handles clicks on the BattleArenaScreen header: with tournament data present it opens a new
 * AboutRoyalTournamentDialog, and otherwise it shows a persistent error message taken from
 * UiResources.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AboutRoyalTournamentDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class ArenaClickAdapter extends VisibleClickListener
{
    ArenaClickAdapter(BattleArenaScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event)
    {
        // arenaData is null when the screen was built without info and no RoyalTournamentInfo has
        // arrived yet.
        if (this.screen.arenaData != null)
        {
            RoyalTournamentInfo info = this.screen.arenaData;

            (new AboutRoyalTournamentDialog()).show();
        }
        else
        {
            this.screen.showPersistentError(UiResources.spriteSlot209);
        }
    }

    private BattleArenaScreen screen;
}
