package com.prirevik.voxelgo.purchase;

import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.network.GameConnection;

import java.util.Set;

public interface Purchaser {

	/**
	 * Returns the immediate launch status; the final outcome arrives through the listeners from
	 * setupGruntListeners.
	 */
	public PurchaseResult startPurchase(final String sku, String heroID, String itemID);
	public Set<String> getInProcessPurchases();
	public boolean isSetup();

	/**
	 * Called before the network is set up.
	 */
	public void initializePreNetwork();
	public void initializePurchasing(GameConnection network);

	/**
	 * Sets up the listeners that handle purchase results from the server.
	 * 
	 * @throws ConnectionException
	 */
	public void setupGruntListeners() throws ConnectionException;
	/**
	 * Returns the display price for a product id.
	 */
	public String getProductCost(String id);

}
