package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;

/**
 * Delayed task that shows the tooltip only if the portrait is still held.
 */
final class TooltipShowTask implements Runnable
{

    private PortraitHoldListener listener;

    TooltipShowTask( PortraitHoldListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // If the pointer is still pressed after the delay,
        // add the tooltip to the parent widget group to display it.
        if ( listener.portrait.pressed )
        {
            // Anchors the tooltip at the top centre of the portrait, converted into the parent
            // group's coordinates.
            listener.portrait.tooltip.setInfoPosition( listener.portrait.localToAscendantCoordinates( listener.portrait.parentGroup, new Vector2( listener.portrait.getWidth() / 2, listener.portrait.getHeight() ) ) );
            listener.portrait.parentGroup.addActor( listener.portrait.tooltip );
        }
    }
}
