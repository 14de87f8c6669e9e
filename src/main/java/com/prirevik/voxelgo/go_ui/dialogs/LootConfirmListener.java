/*
 * Handles the loot dialog's confirm button and reports CONFIRM. It sets confirmed first so that
 * hide() skips its CLOSE report, and it calls the listener after the dialog is hidden.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LootConfirmListener extends ChangeListener
{
    private LootDialog dialog;

    LootConfirmListener( LootDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void changed( ChangeEvent event, Actor actor )
    {
        if ( dialog.listener != null )
        {
            // Must come before hide(); in the other order the listener would receive CLOSE and
            // then CONFIRM.
            dialog.confirmed = true;
            dialog.hide();
            dialog.listener.accept( ConfirmDialogResult.CONFIRM );
        }
        else
        {
            dialog.hide();
        }
    }
}
