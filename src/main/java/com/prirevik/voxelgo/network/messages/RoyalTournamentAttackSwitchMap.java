/*
 * Builds an array with one slot per FieldStatus constant, storing 1 in slot 0 and 2 in slot 2; a
 * constant missing at run time leaves its slot at 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


final class RoyalTournamentAttackSwitchMap {

    static final int[] typeMap = new int[FieldStatus.values().length];

    static {
        // slot 0 is the present-field status, slot 2 the invalid one
        try {
            int present = FieldStatus.PRESENT.ordinal();
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            int invalid = FieldStatus.INVALID.ordinal();
            typeMap[2] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
