/*
 * Keys for an action's extra strings; constants travel by ordinal, so their order fixes each key's
 * wire value.
 */
package com.prirevik.voxelgo.network.messages;

public enum ActionExtraType
{
    DEFAULT, UPSELL, ID, ENTRY_POINT, PRODUCT_ID, REASON, REASON_2, SLOT,

    SKILL, TYPE, COUNT, INDEX,

    TIME, TEXT,

    LEVEL,

    FORCE,

    USE_ITEM,

    OTHER_USER,

    MODE;

    /**
     * values() is called once here; getValues hands every caller this same shared array.
     */
    private static ActionExtraType[] cachedValues = values();

    public static ActionExtraType[] getValues()
    {
        return cachedValues;
    }
}
