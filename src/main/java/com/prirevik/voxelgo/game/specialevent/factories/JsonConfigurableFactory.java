/*
 * Acts as both rule provider and reward factory for an event-card display rule. get passes this
 * object to the rule together with the UnitType class and its DEFAULT value.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.RuleProvider;
import com.prirevik.common.specialevent.rewards.RewardFactory;
import com.prirevik.common.specialevent.rewards.RewardSpec;
import com.prirevik.voxelgo.network.messages.UnitType;

public class JsonConfigurableFactory implements RewardFactory, RuleProvider {
   @Override
   public final EventRule get() {
      return new EventCardDisplay<>(UnitType.class, UnitType.DEFAULT, this);
   }

   @Override
   public RewardSpec<?, ?> create(SpecialEvent<?> event, JsonValue rewardDef) {
      return new RewardSpec<>(event, rewardDef);
   }
}
