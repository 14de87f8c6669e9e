package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps a field status (read tag minus one) to the case used by the readers' switches.
final class BattleCountsDataFieldMap
{
    /**
     * Indexed by tag minus one. Index 0 maps to 1 (read), index 2 maps to 2 (stop), and every
     * other index stays 0, which the readers skip.
     */
    static final int fieldMap[];

    static
    {
        fieldMap = new int[FieldStatus.values().length];
        // If a FieldStatus constant is missing at runtime, the error is swallowed and its entry
        // stays 0.
        try
        {
            int read = FieldStatus.PRESENT.ordinal();
            fieldMap[0] = 1;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            int stop = FieldStatus.INVALID.ordinal();
            fieldMap[2] = 2;
        }
        catch (NoSuchFieldError ex) { }
    }
}
