/*
 * Single-constant enum; KEEP_VISUAL is built with the integer 0.
 */
package com.prirevik.voxelgo.game.data.war;

enum KeepVisualType {
    KEEP_VISUAL( 0 );

    KeepVisualType( int value ) { }
}
