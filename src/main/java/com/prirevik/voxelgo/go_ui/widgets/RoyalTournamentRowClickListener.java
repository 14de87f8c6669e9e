/*
 * Click handler for a tournament row's action button that picks a screen from the row's state. A
 * claimed row opens the defense screen. With no attack points left, it resets the tournament
 * overview instead of attacking. Otherwise it opens the attack screen with the opponent's id, name
 * and high score, the table info and the row's rank score, all read from fields that populate
 * sets.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentDefenseScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentOverviewScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Listener for a royal tournament or ranking row widget
 */
final class RoyalTournamentRowClickListener extends VisibleClickListener {

    /**
     * Row whose package-visible fields are read on each click, so populate must run before a
     * click.
     */
    private RoyalTournamentRow row;

    RoyalTournamentRowClickListener(RoyalTournamentRow row) {
        this.row = row;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Claim takes priority over the attack-point check.
        if (row.hasClaimed) {
            SupportUtils.game.getScreenManager().showScreen(new RoyalTournamentDefenseScreen());
            return;
        }

        // Zero attack points route here even though the button stays enabled and is only restyled
        // gray.
        if (SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) == 0) {
            // No attack points left
            RoyalTournamentOverviewScreen.resetTournament();
            return;
        }
        
        // rankScore holds the opponent's totalPower as stored by the last populate call.
        final int score = row.rankScore;
        SupportUtils.game.getScreenManager().showScreen(new RoyalTournamentScreen(row.rankInfo.playerRow.info.userId, row.rankInfo.playerRow.info.name,
                                                                row.rankInfo.yourHighScore, row.rowData, score));
    }

}
