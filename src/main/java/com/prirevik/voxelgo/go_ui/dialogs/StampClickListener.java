/*
 * Reports a clicked stamp to its panel's callback and closes the panel. The stamp kind is read
 * from the actor's user object, which buildStampGrid sets to the LootItemKind. The panel hides
 * even when no callback is set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class StampClickListener extends VisibleClickListener
{
    private StampPanel panel;
    private BounceStack stampActor;

    StampClickListener( StampPanel panel, BounceStack naturalSizeActor )
    {
        this.panel = panel;
        this.stampActor = naturalSizeActor;
    }

    @Override
    public void onClick( InputEvent event )
    {
        if ( panel.callback != null )
        {
            panel.callback.onStampSelected( (LootItemKind)stampActor.getUserObject() );
        }
        panel.hide();
    }
}
