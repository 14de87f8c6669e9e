/*
 * Hit effect that applies a potion result to the BattleUnit it lands on, chosen by the unit's
 * group. FURY units get a periodic heal buff driven by the skill's potion stats, tick interval and
 * buff duration. FOCUS units are healed at once and shown a green buff particle for 1000 ms.
 * FINESSE units get an attack buff of stat Y for the buff duration. Any other group, or a hit on
 * something that is not a BattleUnit, changes nothing. The method returns true in every case.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public final class NoobHeroPotionListener extends BaseProjectileEffect {

   private NoobHeroSkill2 heroSkill;


   public NoobHeroPotionListener(NoobHeroSkill2 skill) {
      this.heroSkill = skill;
   }

   @Override
   public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity hitEntity, Vector3 hitPoint) {
      // Only a BattleUnit has a unit type to switch on, so any other entity falls straight
      // through.
      if(hitEntity instanceof BattleUnit) {
         BattleUnit unit = (BattleUnit)hitEntity;
         // The potion's effect depends on the group of the unit it lands on
         switch(UnitStats.getUnitGroup(unit.getUnitInfo().getUnitType())) {
         case FURY:
            SkillBuilder potionStats = this.heroSkill.getPotionStats();
            NoobHeroSkill2$NoobHeroPotionHealBuff healBuff = new NoobHeroSkill2$NoobHeroPotionHealBuff();
            healBuff.setAttacker(potionStats);
            healBuff.setInterval(this.heroSkill.getTickInterval()).setDuration(this.heroSkill.getBuffDuration());
            // The skill owner is credited as the buff's source.
            hitEntity.addBuff(healBuff, this.heroSkill.owner);
            break;
         case FOCUS:
            float healAmount;
            // The owner heals by stat Z and anyone else by stat W. If Z = 80 and W = 50, the owner
            // gets 80 and an ally gets 50.
            if(hitEntity == this.heroSkill.owner) {
               healAmount = SkillStats.getStatZ(this.heroSkill);
            } else {
               healAmount = SkillStats.getStatW(this.heroSkill);
            }

            CombatHelper.heal(this.heroSkill.owner, hitEntity, healAmount, true, true, false, this.heroSkill);
            EventBus.send(EffectFactory.createTimingState(hitEntity, ParticleEffect2.NoobHero_Victory_Buff_green, 1000L, true, false, 1.0F));
            break;
         case FINESSE:
            // The bonus is stat Y of the skill, and the buff lasts getBuffDuration().
            NoobHeroSkill2$NoobHeroPotionAttackBuff attackBuff = (new NoobHeroSkill2$NoobHeroPotionAttackBuff()).withAttackDamage(SkillStats.getStatY(this.heroSkill));
            attackBuff.setDuration(this.heroSkill.getBuffDuration());
            hitEntity.addBuff(attackBuff, this.heroSkill.owner);
            break;
         default:
            break;
         }
      }

      return true;
   }
}
