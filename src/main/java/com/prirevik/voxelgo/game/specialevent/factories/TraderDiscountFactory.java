/*
 * Builds a new merchant-discount offer on each get call, tagged TRADER_DISCOUNT and keyed by the
 * MerchantType enum class. Each offer receives its own new EventItemInfo instance.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.MerchantDiscountOffer;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventItemInfo;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.MerchantType;

public final class TraderDiscountFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new MerchantDiscountOffer<>(EventType.TRADER_DISCOUNT, MerchantType.class, new EventItemInfo());
   }
}
