/*
 * Turns a press on a hero portrait into a delayed tooltip. touchDown marks the portrait pressed
 * and schedules TooltipShowTask to run 0.2 seconds later. touchUp clears the flag and removes the
 * tooltip from the parent group, so a release before the delay leaves the task nothing to show.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class PortraitHoldListener extends InputListener
{

    final HeroPortrait portrait;
    private SkinSelectionPanel screen;

    PortraitHoldListener( HeroPortrait portrait, SkinSelectionPanel screen )
    {
        this.portrait = portrait;
        this.screen = screen;
    }

    @Override
    public boolean touchDown( InputEvent event, float x, float y, int pointer, int button )
    {
        portrait.pressed = true;
        UiIconPaths.runAfterDelay( new TooltipShowTask( this ), 0.2f );
        // Returning true only for pointer 0 or below makes that touch the one whose release
        // reaches touchUp.
        return pointer <= 0;
    }

    @Override
    public void touchUp( InputEvent event, float x, float y, int pointer, int button )
    {
        // Remove the tooltip when the touch is released.
        if ( portrait.tooltip != null )
        {
            portrait.pressed = false;
            portrait.parentGroup.removeActor( portrait.tooltip );
        }
    }
}
