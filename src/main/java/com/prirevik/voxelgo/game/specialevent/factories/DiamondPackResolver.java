/*
 * Reads an objective index as a price in cents and resolves it to a ProductSku. That SKU is then
 * used to build purchase keys and look up display prices. Both formatKey and formatIndex repeat
 * the same search over ProductSku.values() in declaration order, so the first matching constant
 * wins.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.specialevent.game.KeyFormatter;
import app.SupportUtils;
import com.prirevik.voxelgo.purchase.ProductSku;
import com.prirevik.voxelgo.purchase.Purchaser;

final class DiamondPackResolver implements KeyFormatter {
  // Exact first-diamonds match, then an exact daily pack, then the first first-diamonds pack at or above the cost
  private static ProductSku findFirstDiamondsPack(int limit) {
    ProductSku sku = null;
    for (ProductSku product : ProductSku.values()) {
      if (product.name().startsWith("FIRST_DIAMONDS_") && product.getCostCents() == limit) {
        sku = product;
        break;
      }
    }
    if (sku == null) {
      for (ProductSku product : ProductSku.values()) {
        if (product.name().startsWith("DAILY_30") && product.getCostCents() == limit) {
          sku = product;
          break;
        }
      }
    }
    if (sku == null) {
      for (ProductSku product : ProductSku.values()) {
        // Suppose the limit is 250, there is no exact match, and first-diamonds packs cost 199,
        // 499 and 999. The search picks the 499 pack. A limit above every cost returns null.
        if (product.name().startsWith("FIRST_DIAMONDS_") && product.getCostCents() >= limit) {
          sku = product;
          break;
        }
      }
    }
    return sku;
  }

  @Override
  public final String formatKey(String key, int objectiveIndex) {
    if ("prirevik-vgo:direct_purchase".equals(key)) {
      ProductSku rewardSku = findFirstDiamondsPack(objectiveIndex);
      if (rewardSku != null) {
        // A daily pack keeps the bare key, and a first-diamonds pack gets "/" plus its code. Any
        // other key, or no matching pack, gives null.
        if (rewardSku.name().startsWith("DAILY_30")) {
          return key;
        }
        return key + '/' + rewardSku.getCode();
      }
    }
    return null;
  }

  @Override
  public final String formatIndex(int objectiveIndex) {
    ProductSku rewardSku = findFirstDiamondsPack(objectiveIndex);
    // Returns null unless a SKU is found, the mode check passes and a purchaser is available.
    if (rewardSku != null && ModeHolder.isNotModeFour()) {
      Purchaser purchaser = SupportUtils.game.getPurchaser();
      if (purchaser != null) {
        return purchaser.getProductCost(rewardSku.getCode());
      }
    }
    return null;
  }
}
