/*
 * Each constant turns an expedition index into a string key. NAME keeps the suffix given to its
 * constructor, and every other constant appends an underscore and its name, so INFO with index 3
 * gives EXPEDITION_3_INFO.
 */
package com.prirevik.voxelgo.game.logic;

public enum ExpeditionHelper$ExpeditionStringType {
    NAME(""), AVAILABLE, INFO, LOCKED_INFO, UNLOCK_ERROR, ONLY_ON_RESET_ERROR, REWARDS, GOLD_TOTAL;

    private final String suffix;

    private ExpeditionHelper$ExpeditionStringType(String suffix) {
        this.suffix = suffix;
    }

    private ExpeditionHelper$ExpeditionStringType() {
        this.suffix = "_" + name();
    }

    public final String buildKey(int expeditionIndex) {
        return "EXPEDITION_" + expeditionIndex + this.suffix;
    }
}
