package com.prirevik.common.specialevent.game;

/**
 * A product the player can buy through a store, known there by its product id.
 */
public interface PurchasableProduct {
	/** The store's id of the product. */
	public String getProductId();
}
