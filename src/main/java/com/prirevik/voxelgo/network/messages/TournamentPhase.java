/*
 * Declares six phase constants and caches values() once, so getValues hands back one shared array
 * on every call.
 */
package com.prirevik.voxelgo.network.messages;

public enum TournamentPhase {
    UNKNOWN, NEW, IN_PROGRESS, ENDED, START_PROCESSING, END_PROCESSING;

    private static final TournamentPhase[] constants = values();

    public static TournamentPhase[] getValues() {
        return constants;
    }
}
