package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

/**
 * Opens the royal tournament shop from the ended tournament row.
 */
final class TournamentShopListener extends ChangeListener {

    /** The view that owns the button */
    private TournamentEntryView tournament;

    TournamentShopListener(TournamentEntryView tournament) {
        this.tournament = tournament;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiNavHelper.navigateTo(ScreenId.ROYAL_TOURNAMENT_SHOP);
    }
}
