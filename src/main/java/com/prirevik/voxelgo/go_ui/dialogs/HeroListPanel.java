/*
 * Shows a dialog with one gray pill button per battle unit, each labelled with the unit's display
 * name. Every button gets a PanelRefreshListener bound to this dialog, and all buttons sit in
 * fixed-size cells of one table.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

public final class HeroListPanel extends BaseDialog
{
    public HeroListPanel( Array<BattleUnit> units )
    {
        super( "Hero List" );

        Table unitsHolder = new Table();
        for ( int i = 0; i < units.size; i++ )
        {
            WrappedTextButton skipToNodeButton = WidgetFactory.pillButtonSized( skin, units.get( i ).getUnitInfo().getDisplayName(), 12, StandardButtonStyle.GRAY );
            skipToNodeButton.addListener( new PanelRefreshListener( this ) );

            // No row() is called, so every button lands in one row that grows with the unit count;
            // each cell is 40 by 35 scaled dp with 5 dp on its right.
            unitsHolder.add( skipToNodeButton ).size( UiIconPaths.scaleDp( 40 ), UiIconPaths.scaleDp( 35 ) ).left().padRight( UiIconPaths.scaleDp( 5 ) );
        }
        contentTable.add( unitsHolder );
    }
}
