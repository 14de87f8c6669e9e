/*
 * A timed buff that raises damage dealt to battle units whose unit type maps to one chosen aspect,
 * and posts each added amount on the event bus. Aspect and bonus are set through chained setters.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.event.DamageBonusEvent;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class AspectDamageBuff extends SimpleDurationBuff implements IModifyDamageDealtStage2 {
   private HeroRace aspect;
   private float damageBonus;

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
      // Only targets of the configured aspect take the bonus damage
      if (target instanceof BattleUnit && UnitStats.getUnitAspect(((BattleUnit)target).getUnitType()) == this.aspect) {
         // The bonus is a fraction added to one, so 0.25 turns 40 damage into 50.
         float boosted = damage * (1.0F + this.damageBonus);
         // The event gets the unscaled damage and only the added part, 10 in that example.
         EventBus.dispatch(DamageBonusEvent.create(source, target, damage, boosted - damage));
         return boosted;
      } else {
         // Non-unit targets and other aspects pass through unchanged.
         return damage;
      }
   }

   /**
    * Returns this so setup calls can be chained.
    */
   public final AspectDamageBuff setAspect(HeroRace aspect) {
      this.aspect = aspect;
      return this;
   }

   public final AspectDamageBuff setDamageBonus(float damageBonus) {
      this.damageBonus = damageBonus;
      return this;
   }
}
