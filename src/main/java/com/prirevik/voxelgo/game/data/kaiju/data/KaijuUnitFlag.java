package com.prirevik.voxelgo.game.data.kaiju.data;

/**
 * Columns of the kaiju unit table.
 * <p>
 * ENABLED tells whether or not the kaiju is available.
 */
enum KaijuUnitFlag {
    /**
     * KaijuUnitFlagStats reads only this column. UNIT_1 to UNIT_5 are accepted as columns.
     */
    ENABLED,
    UNIT_1,
    UNIT_2,
    UNIT_3,
    UNIT_4,
    UNIT_5,
}
