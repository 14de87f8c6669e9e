/*
 * Looks up chest statistics of type S by an event id string.
 */
package com.prirevik.common.specialevent.game;

public interface ChestStatsProvider<S extends IEventChestStats<?, ?, ?>> {
	
	public S getChestStats(String eventId);
}
