/*
 * Opens the unit picker through UnitEditPanel.pickUnit when the Select Unit button fires a change
 * event.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class UnitNameListener extends ChangeListener
{
    private UnitEditPanel panel;
    private TeamEditorTable owner;
    
    UnitNameListener(UnitEditPanel panel, TeamEditorTable owner)
    {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        panel.pickUnit();
    }
}
