/*
 * Single-constant enum naming the minimum player lineup power rule, built with 0.
 */
package com.prirevik.voxelgo.game.data.war;

enum LineupPowerRule {
    MIN_PLAYER_LINEUP_POWER( 0 );

    LineupPowerRule( int value ) { }
}
