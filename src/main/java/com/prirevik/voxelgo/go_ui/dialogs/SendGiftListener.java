package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

/**
 * Opens the event card action for the chosen recipient, then calls hide() on the panel.
 */
final class SendGiftListener extends ChangeListener {

    private GiftRecipientPanel panel;

    SendGiftListener(GiftRecipientPanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Throws if the event has no EventCardDisplay component.
        UiNavHelper.navigateToUrl(
                panel.event.getComponent(EventCardDisplay.class).getAction(),
                "eventCard-gift");
        panel.hide();
    }
}
