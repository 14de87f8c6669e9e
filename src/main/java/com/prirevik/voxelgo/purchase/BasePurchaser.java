/*
 * Shared groundwork for platform purchasers: it records the game client, registers the server
 * result listeners, then hands over to the platform's own setup. The product list and default
 * prices come from ProductSku. Subclasses set isPurchasingSetup, which is volatile so other
 * threads see it.
 */
package com.prirevik.voxelgo.purchase;

import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.network.GameConnection;
import app.SupportUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class BasePurchaser implements Purchaser {

	public GameClient game;
	/**
	 * Returned directly by getInProcessPurchases, so callers and subclasses share this one mutable
	 * set.
	 */
	public Set<String> inProcessPurchases = new HashSet<>();
	public volatile boolean isPurchasingSetup = false;

	@Override
	public final void initializePurchasing(GameConnection network) {
		game = SupportUtils.game;
		try {
			// A connection failure is reported silently and does not stop the platform setup that
			// follows.
			setupGruntListeners();
		} catch (ConnectionException ge) {
			game.getPlatform().handleSilentException(ge);
		}

		initializePurchasing();
	}

	public Collection<String> getProductIds() {
		Set<String> out = new HashSet<>();
		for (ProductSku product : ProductSku.values()) {
			out.add(product.getCode());
		}
		return out;
	}

	@Override
	public Set<String> getInProcessPurchases() {
		return inProcessPurchases;
	}

	@Override
	public boolean isSetup() {
		return isPurchasingSetup;
	}

    public String getDefaultProductCost(String sku) {
        ProductSku product = ProductSku.findByProductId(sku);

        if (product == null) {
        	// An unknown SKU yields an empty cost string instead of null.
        	return "";
        }

        return product.getCost();
    }

	public abstract void initializePurchasing();

	/**
	 * Sets up the listeners that handle purchase results from the server.
	 * 
	 * @throws ConnectionException
	 */
	@Override
	public abstract void setupGruntListeners() throws ConnectionException;

	@Override
	public void initializePreNetwork() {
	}

}
