/*
 * Handles a press that opens a merchant. It marks the owning status panel inactive, hides it and
 * then pushes a MerchantScreen for the stored merchant type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.network.messages.MerchantType;

final class MerchantOpenListener extends ChangeListener {
    private MerchantStatusPanel owner;
    private MerchantType merchantType;

    MerchantOpenListener(MerchantStatusPanel merchantPanel2, MerchantType merchantType2) {
        owner = merchantPanel2;
        merchantType = merchantType2;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The active flag is cleared before hiding, so the panel is already inactive when the
        // screen changes.
        owner.active = false;
        owner.hide();
        SupportUtils.game.getScreenManager().showScreen(new MerchantScreen(merchantType));
    }
}
