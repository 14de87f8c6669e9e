package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps a field status (read tag minus one) to the case used by the readers' switches.
final class BattleArenaAttackFieldMap
{
    /**
     * Indexed by tag minus one. Index 0 maps to 1 (read the field), index 2 maps to 2 (stop), and
     * every other index stays 0, which the readers skip.
     */
    static final int fieldMap[];

    static
    {
        fieldMap = new int[FieldStatus.values().length];
        // If FieldStatus.PRESENT or INVALID is missing at runtime, NoSuchFieldError is swallowed and
        // that entry stays 0.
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
