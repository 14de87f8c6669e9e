/*
 * Click handler for the accept button of an epic gear dialog: it reports
 * ConfirmDialogResult.ACCEPT to the callback, if there is one, and then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AcceptListener extends VisibleClickListener
{
    private IntCallback callback;
    private EpicGearLevelUpDialog panel;
    AcceptListener(EpicGearLevelUpDialog panel, IntCallback callback)
    {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onClick(InputEvent event)
    {
        // A null callback is allowed; the dialog still closes.
        if (this.callback != null)
        {
            this.callback.accept(ConfirmDialogResult.ACCEPT);
        }
        this.panel.hide();
    }
}
