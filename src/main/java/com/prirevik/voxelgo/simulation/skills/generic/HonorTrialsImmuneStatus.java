/*
 * Resistance status that zeroes damage outright instead of scaling it. When the result is zero,
 * the attack context is disabled and an IMMUNE text effect is sent for the target. Damage of a
 * type that is not blocked passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;

public class HonorTrialsImmuneStatus extends ResistanceStatus {
   public HonorTrialsImmuneStatus(ResistanceType type) {
      super(type);
   }

   @Override
   public final String getLabel() {
      return this.type.toString() + " WEAKNESS";
   }

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
      DamageType damageType = attack.getDamageType();
      // MAGICAL zeroes physical hits and PHYSICAL zeroes magical ones, so the named type is the
      // one that gets through. NONE zeroes every hit.
      switch(this.type) {
      case NONE:
         damage = 0.0F;
         break;
      // Physical and magical damage both end at 0; other damage types keep their value.
      case BOTH: {
         float physicalCase = damageType == DamageType.PHYSICAL ? 0.0F : damage;
         if(damageType == DamageType.MAGICAL) {
            damage = 0.0F;
         }

         if(physicalCase < damage) {
            damage = physicalCase;
         }
         break;
      }
      case MAGICAL:
         if(damageType == DamageType.PHYSICAL) {
            damage = 0.0F;
         }
         break;
      case PHYSICAL:
         if(damageType == DamageType.MAGICAL) {
            damage = 0.0F;
         }
         break;
      default:
         if(damageType == DamageType.MAGICAL && this.type == ResistanceType.MAGICAL) {
            damage = 0.0F;
         }
      }

      // A hit that arrives with zero damage also takes this branch, whatever its type.
      if(damage == 0.0F) {
         attack.setEnabled(false);
         EventBus.send(EffectFactory.createTextEffect(target, "IMMUNE", GameConstants.STATUS_TEXT_STYLE));
      }

      return damage;
   }
}
