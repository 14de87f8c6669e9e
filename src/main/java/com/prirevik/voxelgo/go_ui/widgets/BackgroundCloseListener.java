/*
 * Closes the owning sort panel when the background behind it is clicked, playing the standard
 * button sound just before closing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class BackgroundCloseListener
	extends VisibleClickListener
{
	private SortPanel owner;

	BackgroundCloseListener( final SortPanel owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onClick( final InputEvent event )
	{
		SupportUtils.game.getSoundManager().playRandomVariant( "ui_no_background_button" );
		this.owner.close();
	}
}
