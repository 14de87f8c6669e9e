package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Handler for the Cancel button. It calls hide on the panel.
 */
final class CancelListener extends ChangeListener
{   
    private UnitEditPanel panel;
    private TeamEditorTable owner;
    
    CancelListener(UnitEditPanel panel, TeamEditorTable owner)
    {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        panel.hide();
    }
}
