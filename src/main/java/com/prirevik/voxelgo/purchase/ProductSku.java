/*
 * Catalog of purchasable products, each pairing a store product id with a default price string.
 * getCostCents turns that price into integer cents, and findByProductId maps an id back to its
 * entry.
 */
package com.prirevik.voxelgo.purchase;

import com.prirevik.common.specialevent.game.Keyed;

import java.math.BigDecimal;

public enum ProductSku implements Keyed {
    // @formatter:off
	DAILY_30("com.prirevik.portalquest.daily_30", "$2.99"),
	DAILY_90("com.prirevik.portalquest.daily_90", "$7.99"),
	DAILY_180("com.prirevik.portalquest.daily_180", "$14.99"),
	DAILY_360("com.prirevik.portalquest.daily_360", "$24.99"),
	FIRST_DIAMONDS_1("com.prirevik.portalquest.first_diamonds1", "$4.99"),
	FIRST_DIAMONDS_2("com.prirevik.portalquest.first_diamonds2", "$9.99"),
	FIRST_DIAMONDS_3("com.prirevik.portalquest.first_diamonds3", "$19.99"),
	FIRST_DIAMONDS_4("com.prirevik.portalquest.first_diamonds4", "$49.99"),
	FIRST_DIAMONDS_5("com.prirevik.portalquest.first_diamonds5", "$99.99"),
	DIAMONDS_1("com.prirevik.portalquest.diamonds1", "$4.99"),
	DIAMONDS_2("com.prirevik.portalquest.diamonds2", "$9.99"),
	DIAMONDS_3("com.prirevik.portalquest.diamonds3", "$19.99"),
	DIAMONDS_4("com.prirevik.portalquest.diamonds4", "$49.99"),
	DIAMONDS_5("com.prirevik.portalquest.diamonds5", "$99.99"),
	TEAM_LEVEL_TIER_DEAL("com.prirevik.portalquest.level_tier_deal", "$9.99"),
	PREMIUM_PASS_MONTHLY("com.prirevik.portalquest.premium_pass_monthly", "$19.99"),
	DAILY_MEGA_DEAL("com.prirevik.portalquest.daily_mega", "$9.99");
    // @formatter:on

	private final String productId;
	private final String cost;

	private ProductSku(String productId, String cost) {
		this.productId = productId;
		this.cost = cost;
	}

	@Override
	public final String getCode() {
		return this.productId;
	}

	public final String getCost() {
		return this.cost;
	}

	public final int getCostCents() {
		return parseCents(this.cost);
	}

	private static int parseCents(String strValue) {
		// A leading '$' is stripped before parsing; a value with no '$' is parsed as it is.
		String value = strValue.charAt(0) == '$' ? strValue.substring(1) : strValue;

		BigDecimal decimal = new BigDecimal(value);

		// Moving the decimal point two places gives cents: "$4.99" becomes 4.99, then 499.
		decimal = decimal.scaleByPowerOfTen(2);

		// intValueExact throws if a fraction remains or the value overflows int, for example
		// "1.005" giving 100.5; the trace is printed and the truncated value 100 is returned.
		try {
			return decimal.intValueExact();
		} catch (ArithmeticException ae) {
			ae.printStackTrace();
			return decimal.intValue();
		}
	}

	/**
	 * Linear scan over all entries; returns null when no id matches, including for a null
	 * argument.
	 */
	public static ProductSku findByProductId(String productId) {
		for (ProductSku sku : ProductSku.values()) {
			if (sku.productId.equals(productId)) return sku;
		}
		return null;
	}
}
