/*
 * Click handler attached when the slot has no heroes left. Each change event makes the top screen
 * display the no-stamina error message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class CryptNoStaminaListener extends ChangeListener {
    private CryptSlotPanel owner;

    CryptNoStaminaListener(CryptSlotPanel crypSlotPanel) {
        this.owner = crypSlotPanel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        app.SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.CRYPT_NO_STAMINA_INFO);
    }
}
