/*
 * Click listener that opens a GiftChestDialog for the stored special event, id and key, passing
 * the change listener on to it. A null or empty key instead shows an error on the top screen and
 * opens nothing.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.dialogs.GiftChestDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class PopupOpenListener extends VisibleClickListener {
    private String key;
    private SpecialEvent event;
    /**
     * A boxed Long, so it may be null; it is handed to the dialog as is.
     */
    private Long id;
    private ChangeListener listener;

    PopupOpenListener(String key, SpecialEvent event, Long id, ChangeListener listener) {
        this.key = key;
        this.event = event;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (key == null || key.isEmpty()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.EMPTY_KEY_MESSAGE);
        } else {
            new GiftChestDialog(this.event, id, key, listener).show();
        }
    }
}
