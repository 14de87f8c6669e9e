/*
 * A sort option row: a highlightable ClickablePanel with no background image or divider and shaded
 * odd indices, whose left-aligned white label forwards taps to LabeledRowTapListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class LabeledRow
	extends ClickablePanel
{
	final SortPanel owner;

	public LabeledRow( final SortPanel owner, final AtlasSkin skin, final CharSequence text, final int index )
	{
		super( skin, index, true, false, false );
		this.owner = owner;

		final Table labelTable = new Table();
		labelTable.add( WidgetFactory.buttonLabelColored( text, 14, "white" ) ).expandX().left().padLeft( UiIconPaths.scaleDp( 10.0f ) );
		labelTable.setTouchable( Touchable.enabled );
		labelTable.addListener( new LabeledRowTapListener( this, owner, text ) );
		this.add( labelTable );
	}

	@Override
	protected final Image createHighlight( final AtlasSkin skin )
	{
		return WidgetFactory.whiteSquareRgba( skin, 0.016f, 0.309f, 0.375f, 1.0f );
	}
}
