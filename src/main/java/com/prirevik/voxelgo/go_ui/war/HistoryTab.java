/*
 * Selects which list the past-wars screen shows: wars, hero grid, or spars.
 */
package com.prirevik.voxelgo.go_ui.war;

enum HistoryTab {
    WAR_HISTORY,
    HERO_LOG,
    SPAR_HISTORY
}
