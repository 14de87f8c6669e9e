/*
 * Click handler for the cancel button of an epic gear dialog: it reports
 * ConfirmDialogResult.CANCEL to the callback, if there is one, and then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EpicGearCancelListener extends VisibleClickListener
{
    private IntCallback callback;
    private EpicGearLevelUpDialog panel;
    EpicGearCancelListener(EpicGearLevelUpDialog panel, IntCallback callback)
    {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onClick(InputEvent event)
    {
        // A null callback is allowed; the panel is hidden either way.
        if (this.callback != null)
        {
            this.callback.accept(ConfirmDialogResult.CANCEL);
        }
        this.panel.hide();
    }
}
