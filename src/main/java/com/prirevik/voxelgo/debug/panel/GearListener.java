/*
 * Opens the panel's gear picker when the Gear button fires a change event, by calling
 * UnitEditPanel.showGearPicker.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GearListener extends ChangeListener
{
    private UnitEditPanel panel;
    private TeamEditorTable editor;
    GearListener(UnitEditPanel panel, TeamEditorTable editor){
        this.panel = panel;
        this.editor = editor;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor){
        this.panel.showGearPicker();
    }
}
