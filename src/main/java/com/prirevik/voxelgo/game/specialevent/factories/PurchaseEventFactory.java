/*
 * Builds purchase rules that all receive the key formatter held in one shared static field.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.game.KeyFormatter;
import com.prirevik.common.specialevent.rule.EventRule;
import com.prirevik.common.specialevent.rule.PurchaseRule;
import com.prirevik.common.specialevent.rule.RuleProvider;

public final class PurchaseEventFactory implements RuleProvider {
   /**
    * The field is public and non-final. Reassigning it affects only rules built afterwards,
    * because earlier rules keep the reference they were given.
    */
   public static KeyFormatter productResolver = new DiamondPackResolver();

   @Override
   public final EventRule get() {
      return new PurchaseRule(productResolver);
   }
}
