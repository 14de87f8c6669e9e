/*
 * Relays a change event from a filled slot's name button to the team table. It calls the same
 * openAddHeroDialog as the add button, so editing reuses the add dialog with the slot's current
 * unit.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Handles the edit hero button click
 */
final class EditHeroListener extends ChangeListener
{
	private TeamEditorTable table;
	private int slot;
	
	EditHeroListener(TeamEditorTable table, int slot)
	{
		this.table = table;
		this.slot = slot;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		this.table.openAddHeroDialog(this.slot);
	}
}
