/*
 * Reacts to the popup button's change event. With a callback set, it sets clicked and sends
 * CONFIRM, then hides the popup; the flag stops hide() from also sending CANCEL.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ChoicePopupListener extends ChangeListener {

    private ChoicePopup popup;

    ChoicePopupListener(ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (popup.callback != null) {
            popup.clicked = true;
            popup.callback.accept(ConfirmDialogResult.CONFIRM);
        }
        popup.hide();
    }

}
