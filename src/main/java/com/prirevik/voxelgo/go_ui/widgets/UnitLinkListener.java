package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.ArenaHomeScreen;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

/**
 * Button of an arena row with no chances left: opens the entry purchase flow for the linked
 * arena's type, as ArenaChallengeCallback does.
 */
final class UnitLinkListener extends ChangeListener {
    private ArenaInfo link;
    private ArenaRankPanel parent;

    /**
     * The parent is stored but not used by changed.
     */
    UnitLinkListener(ArenaRankPanel parent, ArenaInfo arenaInfo) {
        this.parent = parent;
        this.link = arenaInfo;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        ArenaHomeScreen.showEntryPurchase(this.link.type);
    }
}
