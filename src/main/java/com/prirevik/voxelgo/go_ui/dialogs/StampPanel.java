/*
 * Lets the user pick a chat stamp from a grid, in one of two modes. Owned mode shows up to 20
 * stamps, recent items first, with a button that opens show-all mode. Show-all mode lists every
 * stamp whose content release is out, ordered by item timestamp, and draws unusable stamps as
 * locked tiles. Both modes build their grid through buildStampGrid, where usable stamps get a
 * StampClickListener that passes the stamp to the shared callback and hides the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StampPanel extends BaseDialog
{
    StampSelectCallback callback;
    private Table table;

    /**
     * Wraps the stamp's code in colons; a code of x gives :x:.
     */
    public static String keyFor( LootItemKind stamp )
    {
        String key = ChatStampStats.getStampCode( stamp );
        return ":" + key + ":";
    }

    public StampPanel( StampSelectCallback callback )
    {
        this( callback, false );
    }

    public StampPanel( StampSelectCallback c, boolean showAll ) {
        super( UiResources.STAMPS_TITLE );
        this.callback = c;
        table = new Table();
        Actor listHolder;
        if ( showAll )
        {
            List<LootItemKind> released = new ArrayList<LootItemKind>( ChatStampStats.getAllStamps().size() );
            for ( LootItemKind input : ChatStampStats.getAllStamps() )
            {
                ContentUpdate cUpdate = ItemStats.getContentUpdate( input );
                // Keeps stamps with a known content update whose release number is at most the
                // current release.
                if ( cUpdate != ContentUpdate.UNKNOWN && cUpdate.release <= ContentHelper.getContentStats().getCurrentRelease().release )
                {
                    released.add( input );
                }
            }
            // Highest stamp time first
            Collections.sort( released, new StampComparator( this ) );
            listHolder = buildStampGrid( released, true );
        }
        else
        {
            listHolder = buildOwnedPanel();
        }
        table.add( listHolder );
        bottomTable.add( table );
    }

    private Actor buildStampGrid( Iterable<LootItemKind> stamps, boolean showLocked )
    {
        Table grid = new Table();
        grid.pad( UiIconPaths.scaleDp( 10 ) );
        // Every cell is 50 scaled dp square, with 10 dp of spacing.
        grid.defaults().space( UiIconPaths.scaleDp( 10 ) ).size( UiIconPaths.scaleDp( 50 ) );

        for ( LootItemKind type : stamps )
        {
            // Items outside the STAMP category are skipped and take no cell.
            if ( ItemStats.getCategory( type ) != ItemCategory.STAMP )
            {
                continue;
            }
            final BounceStack stamp = new BounceStack();
            Image icon = new Image( skin.getDrawable( UiIconPaths.getItemIconPath( type ) ) );
            stamp.add( icon );
            // StampClickListener reads the kind back from this user object.
            stamp.setUserObject( type );
            // A stamp becomes clickable only when the user holds at least one and the key check
            // passes; any other stamp is drawn as a plain tile tinted with a fixed colour.
            if ( SupportUtils.game.getUser().getItemCount( type ) > 0
                && keyFor( type ) != "" )
            {
                stamp.setTouchable( Touchable.enabled );
                stamp.addListener( new StampClickListener( this, stamp ) );
            }
            else
            {
                icon.setDrawable( skin.getDrawable( "common/common/white_square" ) );
                icon.setColor( new Color( 0x222233FF ) );
                // In owned mode, locked stamps are dropped entirely, so that grid can hold fewer
                // than 20 cells.
                if ( !showLocked )
                {
                    continue;
                }
            }
            grid.add( stamp );
            // Starts a new row after every fifth cell by counting the grid's children; e.g. adding
            // the 10th stamp makes the size 10 and breaks the row.
            if ( grid.getChildren().size % 5 == 0 )
            {
                grid.row();
            }
        }

        ScrollPane scrollPane = new ScrollPane( grid );
        // Horizontal scrolling is turned off; vertical scrolling stays on.
        scrollPane.setScrollingDisabled( true, false );
        return scrollPane;
    }

    private Actor buildOwnedPanel()
    {
        Table content = new Table();
        
        // Button that opens the panel with all the available stamps
        Button refreshButton = WidgetFactory.pillButton( skin, UiResources.SHOW_ALL_STAMPS );
        refreshButton.addListener( new ShowAllStampsListener( this ) );
        
        // Build your available stamps grid
        List<LootItemKind> stamps = SupportUtils.game.getUser().getRecentItems();
        Array<LootItemKind> displayStamps = new Array<LootItemKind>();
        
        // Recent stamps fill the first slots.
        for ( int r = 0; r < stamps.size() && r < 20; r++ )
        {
            displayStamps.add( stamps.get( r ) );
        }
        int i = displayStamps.size;
        // i counts the filled slots so that the loop stops at 20 in total; e.g. 8 recent items
        // leave 12 slots for the rest.
        for ( LootItemKind stamp : ChatStampStats.getAllStamps() )
        {
            if ( i >= 20 )
            {
                break;
            }
            
            // Remaining slots take stamps from the full list that are not already shown as recent.
            if ( !stamps.contains( stamp ) )
            {
                displayStamps.add( stamp );
                i++;
            }
        }
        content.add( buildStampGrid( displayStamps, false ) );
        
        content.row();
        content.add( refreshButton );
        return content;
    }
}
