/*
 * Builds a new merchant refresh-discount offer on each get call, tagged TRADER_REFRESH_DISCOUNT
 * and keyed by MerchantType. Unlike the trader discount factory, no EventItemInfo is passed.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.MerchantRefreshDiscountOffer;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.MerchantType;

public final class TraderRefreshDiscountFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new MerchantRefreshDiscountOffer<>(EventType.TRADER_REFRESH_DISCOUNT, MerchantType.class);
   }
}
