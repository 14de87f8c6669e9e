/*
 * Click handler for the enabled fight button of a crypt slot. It opens the crypt team screen for
 * the stored opponent, passing its rank, its skull count, the slot's star level and the power of
 * the lineup facing the next skull.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.go_ui.screens.CryptTeamScreen;

final class CryptFightListener extends ChangeListener {
    private CryptSlotPanel owner;
    private CryptOpponentSummary crypt;
    private BannerProgressMessage slot;

    CryptFightListener(CryptSlotPanel slotPanel, CryptOpponentSummary crypt, BannerProgressMessage slot) {
        this.owner = slotPanel;
        this.crypt = crypt;
        this.slot = slot;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A null opponent makes the click do nothing.
        if (this.crypt == null) {
            return;
        }

        // Index example: skullCount 1 picks lineup 1, and skullCount 3 picks lineup 2, the same
        // lineup as skullCount 2.
        app.SupportUtils.game.getScreenManager().showScreen(new CryptTeamScreen(crypt.rank, crypt.skullCount, slot.starLevel, crypt.lineups.get(crypt.skullCount<3?crypt.skullCount:crypt.skullCount-1).power));
    }
}
