/*
 * Handles a member's blue vote button: sends a vote for the card's event and rebuilds the faction
 * list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SelectFactionListener extends VisibleClickListener {

    private ChooseFactionScreen screen;
    private PortalLordsLineup faction;

    SelectFactionListener(ChooseFactionScreen screen, PortalLordsLineup lineup) {
        this.screen = screen;
        this.faction = lineup;
    }

    @Override
    public final void onClick(InputEvent event) {
        // No reply callback is passed, so the refresh follows straight after sending instead of
        // waiting for the vote's result.
        ServerRequests.factionVote(faction.eventId);
        screen.refresh();
    }
}
