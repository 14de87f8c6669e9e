/*
 * Handles the store button of ResourceBarDialog. It navigates to the purchasing screen, passing
 * the caller's location string along, then hides the dialog that opened the store.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PurchaseListener extends VisibleClickListener
{
    private ResourceBarDialog dialog;
    /**
     * Origin tag forwarded unchanged to UiNavHelper, exactly as given to the dialog's constructor.
     */
    private String whereFrom;

    PurchaseListener(ResourceBarDialog dlg, String from)
    {
        super();
        this.dialog = dlg;
        whereFrom = from;
    }

    @Override
    public final void onClick(InputEvent eee)
    {
        UiNavHelper.navigateTo(ScreenId.PURCHASING, whereFrom);
        this.dialog.hide();
    }
}
