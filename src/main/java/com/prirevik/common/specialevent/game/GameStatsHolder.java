/*
 * Supplies a GameStatsView for code that needs the player's values.
 */
package com.prirevik.common.specialevent.game;

public interface GameStatsHolder {
	public GameStatsView getStats();
}
