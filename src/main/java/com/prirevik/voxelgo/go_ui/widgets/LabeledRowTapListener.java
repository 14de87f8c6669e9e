/*
 * Applies the tapped sort option: plays the button sound, writes the option text into the panel's
 * sort model, sorts by it, closes the panel and then calls SortPanel.flashHighlight on it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class LabeledRowTapListener
	extends VisibleClickListener
{
	private LabeledRow row;
	private SortPanel owner;
	private CharSequence text;

	LabeledRowTapListener( final LabeledRow row, final SortPanel owner, final CharSequence text )
	{
		this.row = row;
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void onClick( final InputEvent event )
	{
		SupportUtils.game.getSoundManager().playRandomVariant( "ui_no_background_button" );
		this.row.owner.sortModel.setText( this.text );
		this.row.owner.sortBy( this.text );
		this.row.owner.close();
		SortPanel.flashHighlight( this.row.owner );
	}
}
