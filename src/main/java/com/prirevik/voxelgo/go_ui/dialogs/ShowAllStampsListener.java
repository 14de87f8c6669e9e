/*
 * Opens a new StampPanel in show-all mode that reports to the same callback, then hides the
 * current panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowAllStampsListener extends VisibleClickListener
{
    private StampPanel panel;

    ShowAllStampsListener( StampPanel panel )
    {
        this.panel = panel;
    }
    
    @Override
    public void onClick( InputEvent event )
    {
        (new StampPanel( panel.callback, true ) ).show();
        panel.hide();
    }
}
