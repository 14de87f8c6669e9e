/*
 * Builds a new misc-bonus offer on each get call, tagged MISC_BONUS and given the EventBonusType
 * enum class, which the misc-discount factory also uses.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.MiscBonusOffer;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.voxelgo.game.specialevent.EventBonusType;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class MiscBonusFactory implements RuleProvider {
   @Override
   public final EventRule get() {
      return new MiscBonusOffer<>(EventType.MISC_BONUS, EventBonusType.class);
   }
}
