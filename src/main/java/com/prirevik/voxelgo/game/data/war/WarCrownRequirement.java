/*
 * Single-constant enum naming the minimum crowns requirement, built with 0.
 */
package com.prirevik.voxelgo.game.data.war;

enum WarCrownRequirement {
    MIN_CROWNS( 0 );

    WarCrownRequirement( int value ) { }
}
