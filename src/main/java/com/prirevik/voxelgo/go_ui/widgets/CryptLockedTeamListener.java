/*
 * Click handler attached when the opponent's defense counts as empty. Each change event makes the
 * top screen display the locked-team error message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class CryptLockedTeamListener extends ChangeListener {
    private CryptSlotPanel owner;

    CryptLockedTeamListener(CryptSlotPanel crypSlotPanel) {
        this.owner = crypSlotPanel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        app.SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CRYPT_LOCKED_TEAM_INFO);
    }
}
