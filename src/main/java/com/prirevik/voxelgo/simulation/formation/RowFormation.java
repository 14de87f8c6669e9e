package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayArea;

/**
 * Lays units out in rows, front row first. A row size is the number of units in it, and the last
 * given size repeats for every later row.
 */
public final class RowFormation implements FormationLayout {

    private static float columnSpacing = 0.4F; // Depth spacing between rows
    private static float firstRowWidth = 0.325f; // Unit spacing in the first row, as a fraction of the play area height
    private static float rowWidth = 0.325f; // Unit spacing in other rows, as a fraction of the play area height
    private static float rowShift = -0.125f; // Offset of the row centre, as a fraction of the play area height
    private static float depthStep = 0.2f; // Depth stagger per position in a row
    private static float jitterFactor = 0.1f; // Spread along y by unit type

    private IntArray rowSizes;

    public RowFormation( int ... cr ) {
        rowSizes = new IntArray( cr );
    }
    /**
     * Rows past the end of the list reuse the last size, so the list needs at least one entry.
     */
    private int rowSizeAt( int r ) {
        if ( r < rowSizes.size ) {
            return rowSizes.get( r );
        }
        return rowSizes.get( rowSizes.size - 1 );
    }

    @Override
    public final boolean layout( Array<BattleUnit> units, boolean bossFight ) {
        // r is the current row, rs is the index of its first unit and ce is the index one past its
        // last unit.
        int r = 0;
        int rs = 0;
        int ce = rowSizeAt( 0 );

        // All units are rotated before any are placed. Boss fights face 90 degrees and other
        // fights face 270.
        for ( int up = 0; up < units.size; ++up ) {
            BattleUnit unit = units.get( up );
            if ( unit != null ) {
                unit.getRotation().set( Vector3.Y, bossFight ? 90f : 270f );
            }
        }

        for ( int idx = 0; idx < units.size; ++idx ) {
            BattleUnit unit = units.get( idx );
            // Moving to the next row happens even for null entries, so a null still uses up a
            // slot. With sizes (3), index 3 starts row 1 with rs=3 and ce=6.
            if (idx == ce) {
                rs = ce;
                ++r;
                ce += rowSizeAt( r );
            }
            if ( unit != null ) {
                int xp = idx - rs;
                int rl = rowSizeAt( r );
                float rw = ( r == 0 ) ? firstRowWidth : rowWidth;
                // Spacing is capped so a row fits in the play area height. For example, 4 units at
                // 0.325 gives 1.3, so the spacing becomes 0.25.
                if ( rw * rl > 1.0f ) {
                    rw = 1.0f / rl;
                }
                float ww = rw * PlayArea.bounds.height;

                float cr = ( bossFight ? -rowShift : rowShift ) * 0.5f * PlayArea.bounds.height;
                // Depth is 300 plus 160 per row plus a 32 stagger per position: row 1, position 2
                // gives 300+160+64=524.
                float dr = 300f + (float) r * ( columnSpacing * 400f ) + columnSpacing * 400f * depthStep * xp;

                // In odd rows, position 0 is centred and later positions alternate: 1 goes to -ww,
                // 2 to +ww, 3 to -2ww.
                if ( ( rl & 1 ) == 1 ) {
                    // odd formation rows - one is in the middle
                    if ( xp > 0 ) {
                        ++xp;
                        int dp = xp >> 1;
                        if ( ( xp & 1 ) == 0 ) {
                            cr -= ( dp * ww );
                        } else {
                            cr += ( dp * ww );
                        }
                    }
                } else {
                    // even formation rows
                    int dp = xp >> 1;
                    // In even rows, positions straddle the centre: 0 goes to -0.5ww, 1 to +0.5ww,
                    // 2 to -1.5ww.
                    if ( ( xp & 1 ) == 0 ) {
                        cr -= ( dp * ww + 0.5f * ww );
                    } else {
                        cr += ( dp * ww + 0.5f * ww );
                    }
                }

                // The type ordinal modulo 14 maps into [-1, 1], which shifts a unit by at most 0.1
                // of the spacing.
                cr += ww * jitterFactor * ((((float)(unit.getUnitInfo().getUnitType().ordinal() % 14)) - 6.5f) / 6.5f);

                // Boss fights mirror depth onto the negative side, as the row shift was mirrored
                // above.
                if ( bossFight ) {
                    dr = -dr;
                }
                unit.setPositionXZ( dr, cr );
                // The home position is set after the position so that it picks up the new
                // coordinates.
                unit.setHomePosition( unit.getPosition() );

            }
        }
        return true;
    }
}
