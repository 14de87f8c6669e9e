/*
 * Relays a change event from a slot's add button to the team table, which opens its unit dialog
 * for the slot index fixed at construction; the table's override decides which dialog class
 * appears.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Handles the add hero button click
 */
final class AddHeroListener extends ChangeListener
{
	private TeamEditorTable table;
	private int slot;
	
	AddHeroListener(TeamEditorTable table, int slot)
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
