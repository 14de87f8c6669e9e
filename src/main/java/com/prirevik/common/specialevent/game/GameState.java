package com.prirevik.common.specialevent.game;

/**
 * The state of the game that an offer is judged against: names the store product in play.
 */
public interface GameState {
	/**
	 * The store id of the product this state is about; purchase counts are kept by this id.
	 */
	public String getProductId();
}
