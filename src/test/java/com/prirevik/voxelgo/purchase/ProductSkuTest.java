package com.prirevik.voxelgo.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Store products: a purchase's product id finds its SKU, and each SKU's default price reads as
 * whole cents.
 */
public class ProductSkuTest {

    @Test
    public void productIdsFindTheirSkuAndPricesReadAsCents() {
        assertSame(ProductSku.DAILY_MEGA_DEAL, ProductSku.findByProductId("com.prirevik.portalquest.daily_mega"));
        assertNull(ProductSku.findByProductId("com.prirevik.portalquest.unknown"));
        assertEquals(299, ProductSku.DAILY_30.getCostCents());
        assertEquals(9999, ProductSku.DIAMONDS_5.getCostCents());
        for (final ProductSku sku : ProductSku.values()) {
            assertSame(sku, ProductSku.findByProductId(sku.getCode()));
            assertEquals(sku.name(), new BigDecimal(sku.getCost().substring(1)).movePointRight(2).intValueExact(),
                    sku.getCostCents());
        }
    }
}
