/*
 * Draws a row of page dots centred between two expanding empty cells, with a white dot laid over
 * the dot of the current page. onPageChanged stores the index and invalidates, and the next layout
 * pass moves the white overlay onto that dot's bounds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

public final class BulletPointIndicator extends Table implements PageChangeListener {

    private int selected = 0;
    private Image selectedBullet;

    public BulletPointIndicator( AtlasSkin resources, int childCount ) {

        add().expandX();

        for ( int i = 0; i < childCount; i++ ) {
            add( new Image( resources.getDrawable( "common/common/bullet_point" ) ) ).size( UiIconPaths.scaleDp( 20f ) );
        }

        add().expandX();

        selectedBullet = new Image( resources.getDrawable( "common/common/bullet_point_white" ) );
        addActor( selectedBullet );

        // Marks the first page as current, so the overlay has a position from the first layout.
        onPageChanged( 0 );

    }

    @Override
    public void layout() {
        super.layout();

        Array<Actor> array = getChildren();
        // Empty add() cells hold no actor, so child i is the i-th dot and the overlay is the last
        // child; the page index must stay within 0..childCount-1.
        Actor actor = array.get( selected );
        selectedBullet.setBounds( actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight() );
        selectedBullet.layout();
    }

    @Override
    public void onPageChanged( int pageIndex ) {
        selected = pageIndex;
        invalidate();
    }
}
