package com.prirevik.voxelgo.game.data;

/**
 * Row keys of the level tables read through {@link BaseStats}: each row is named by its level in
 * words, ZERO being level 0 and TWENTY level 20.
 */
public enum Keyed {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN,
    ELEVEN,
    TWELVE,
    THIRTEEN,
    FOURTEEN,
    FIFTEEN,
    SIXTEEN,
    SEVENTEEN,
    EIGHTEEN,
    NINETEEN,
    TWENTY;

    /**
     * The level this row key names; the constants are declared in level order.
     */
    public int getLevel() {
        return ordinal();
    }
}
