/*
 * A cast skill that damages enemies near the caster with knockback and then, if the caster is
 * still alive, gives the caster a bless and a heal over time. When a skill is chained, the damage
 * gets a flat bonus from the chained skill's statX, and this class listens to its own hits. Each
 * victim is then stunned, and the attacker gains an attack-damage amplifier and a damage
 * mitigation that last the chained skill's power cost. refreshChained configures damageSource,
 * which applyEffect then uses.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class SABER_TOOTH_Skill1 extends CastingSkill implements HitListener {
   private SkillBuilder healBuilder;

   /**
    * The primary target is the closest unit within bounds.
    */
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // The knockback listener is added on each refresh, whether or not a skill is chained.
      this.damageSource.addListener(new KnockbackEffect(this.getPushDistance()));
      if (this.chainedSkill != null) {
         this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
         // Registering this class as a hit listener only when a skill is chained keeps onHit
         // reachable only then; onHit reads chainedSkill without a null check.
         this.damageSource.addListener(this);
      }
   }

   @Override
   protected final void applyEffect(String event) {
      RangeCondition range = RangeCondition.ofSelfRange(this.getMinRange());
      // The units that findEnemiesInBounds returns within the skill's minimum range around the
      // owner receive the damage.
      Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.owner, range);
      CombatHelper.doDamage(this.owner, this.damageSource, allies);
      // The bless and the heal are applied only when the owner exists and is alive after the
      // damage step.
      if (this.owner != null && this.owner.isAlive()) {
         BlessBuff bless = new BlessBuff();
         // The bless lasts statZ seconds, and its intensity is the active level.
         bless.setDurationSeconds(SkillStats.getStatZ(this));
         bless.setIntensity((float)this.getActiveLevel());
         // Heal per tick is statY percent of the owner's undebuffed max HP, fixed at cast time; statY 20
         // with max HP 50 gives 10.
         this.healBuilder = SkillBuilder.fixedDamage(SkillStats.getStatY(this) * 0.01F * this.owner.getUndebuffedMaxHP());
         this.healBuilder.addListener(new OnKillHandler());
         SABER_TOOTH_Skill1$SaberToothHeal heal = new SABER_TOOTH_Skill1$SaberToothHeal(this, this.healBuilder);
         heal.onSourceSet(this.owner);
         heal.amount = this.healBuilder;
         // The heal's duration comes from the power cost, and its tick interval comes from the max
         // hit count.
         heal.setDuration((long)this.getPowerCost());
         heal.setInterval(this.getMaxHits());
         this.owner.addBuff(heal, this.owner);
         this.owner.addBuff(bless, this.owner);
      }
   }

   @Override
   public final void onHit(GameEntity attacker, GameEntity victim, AttackContext context) {
      SimpleStunBuff stun = new SimpleStunBuff();
      // The stun lasts the chained skill's statY seconds, and its intensity is the chained skill's
      // active level.
      stun.setDurationSeconds(SkillStats.getStatY(this.chainedSkill));
      stun.setIntensity((float)this.chainedSkill.getActiveLevel());
      victim.addBuff(stun, this.owner);
      // The victim is stunned even when the attacker is null; only the two self-buffs need an
      // attacker.
      if (attacker != null) {
         // Both buffs last the chained skill's power cost. Their stat values are read when each
         // buff is constructed, so each hit builds them from the chained stats at that moment.
         attacker.addBuff(
            new SABER_TOOTH_Skill1$SaberToothGearBuff(this).setDuration((long)this.chainedSkill.getPowerCost()), this.owner
         );
         attacker.addBuff(new SABER_TOOTH_Skill1$SaberToothGearBuffDamageMit(this).setDuration((long)this.chainedSkill.getPowerCost()), this.owner);
      }
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
