/*
 * Change listener for a row's details button that opens the tournament info on the overview screen
 * for the tournament the row was built from.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentOverviewScreen;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

/**
 * Opens the detail view of a tournament.
 */
final class TournamentDetailListener extends ChangeListener {

    /** The tournament to show */
    private RoyalTournamentInfo entry;
    private TournamentEntryView tournament;

    /**
     * TournamentEntryView creates one per rebuild when the player has zero attack points, binding
     * the message that was current at that rebuild.
     */
    TournamentDetailListener(TournamentEntryView tournament, RoyalTournamentInfo entry) {
        this.tournament = tournament;
        this.entry = entry;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Uses the entry captured at construction, so a button from an older build keeps showing
        // that older message.
        RoyalTournamentOverviewScreen.showTournamentInfo(entry);
    }
}
