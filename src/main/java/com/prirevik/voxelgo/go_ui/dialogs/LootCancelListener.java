/*
 * Handles the loot dialog's cancel button. With a listener set, it marks the dialog confirmed
 * before hiding it, so hide() does not also report CLOSE, and then reports CANCEL. Without a
 * listener it only hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LootCancelListener extends ChangeListener
{
    private LootDialog dialog;

    LootCancelListener( LootDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void changed( ChangeEvent event, Actor actor )
    {
        if ( dialog.listener != null )
        {
            dialog.confirmed = true;
            dialog.hide();
            dialog.listener.accept( ConfirmDialogResult.CANCEL );
        }
        else
        {
            dialog.hide();
        }
    }
}
