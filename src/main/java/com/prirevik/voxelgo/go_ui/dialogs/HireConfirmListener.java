/*
 * On confirmation, sends the hire request for the tapped entry, reading it all through the tap
 * listener: unit type, owner ID, the gold cost for the screen's mode, and the screen's mode, tier
 * and lock flag. The reply goes to a HireResultCallback that holds this listener to reach the same
 * data.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;

/**
 * Listener for when the hero dialog confirmation button is tapped
 */
final class HireConfirmListener extends ChangeListener {

    /** The listener triggering this listener */
    final HeroTapListener tapListener;

    HireConfirmListener(HeroTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ServerRequests.hireHero(tapListener.entry.unit.getUnitType(), tapListener.entry.item.ownerID, MercenaryHelper.getCountForType(tapListener.entry.item, tapListener.screen.pickMode), tapListener.screen.pickMode, tapListener.screen.tier, tapListener.screen.locked, new HireResultCallback(this));
    }

}
