/*
 * A damage-stage status that counts the hits its holder takes. When the count reaches the
 * threshold, it resets the count, cancels the incoming hit and answers the attacker with a
 * counterattack from the skill's attackBuilder. The same trigger blesses the owner, notifies a
 * class monitor and sends glow and enemy effects. When a skill is chained, it also heals the owner
 * by a percent of max HP. It relies on the owning skill's refreshChained having built
 * attackBuilder, and riposteBuilder when chained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.AspectSkill.AspectDamageAmp;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SASSY_SLASHER_Skill2$SassySlasherRiposteStatus implements IModifyTakenDamageStage2 {
   private int hitCount;
   /**
    * The count is at least 1 after incrementing, so a threshold of 0 or 1 triggers on every hit.
    * With threshold 3, hits 1 and 2 pass and hit 3 triggers.
    */
   private int hitThreshold;
   private SASSY_SLASHER_Skill2 skill;

   public SASSY_SLASHER_Skill2$SassySlasherRiposteStatus(SASSY_SLASHER_Skill2 skill) {
      this.skill = skill;
   }

   public final SASSY_SLASHER_Skill2$SassySlasherRiposteStatus setHitThreshold(int hitThreshold) {
      this.hitThreshold = hitThreshold;
      return this;
   }

   @Override
   public final String getLabel() {
      return "The SASS: Hitcount " + this.hitCount;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance sourceSkill) {
      // Each call counts as one hit, including hits that end up unchanged.
      ++this.hitCount;
      // Every threshold-th hit is negated and answered with a counterattack.
      if (this.hitCount >= this.hitThreshold) {
         this.hitCount = 0;
         // The bless lasts the skill's power cost.
         this.skill.owner.addBuff(new BlessBuff().setDuration((long)this.skill.getPowerCost()), this.skill.owner);
         // These two flags are set on the shared builder before the attack is created, and they
         // stay set afterward.
         this.skill.attackBuilder.setNotStackable(true);
         this.skill.attackBuilder.setSkipCasting(true);
         // The created attack is copied into a pooled context, which is freed right after the
         // damage is dealt, so counter must not be kept beyond this block.
         AttackContext counter = AttackContext.obtain().copyFrom(this.skill.attackBuilder.createAttack());
         // If the owner has an aspect damage amp, it may adjust the counter first, with the
         // defender passed as dealer and the original attacker as target.
         AspectDamageAmp amp = this.skill.owner.getBuffOfType(AspectDamageAmp.class);
         if (amp != null) {
            amp.onPreDealingDamage(defender, attacker, counter, sourceSkill);
         }

         // The counterattack goes to the original attacker.
         CombatHelper.doDamage(this.skill.owner, attacker, counter, this.skill.attackBuilder.getSkill());
         AttackContext.free(counter);
         // Cancelling the incoming context, marking it non-consumable and returning 0 leaves the
         // triggering hit with no effect on the holder.
         context.markCancelled(true);
         context.setConsumable(false);
         if (this.skill.chainedSkill != null) {
            SASSY_SLASHER_Skill2 slasher = this.skill;
            float maxHp = slasher.owner.getMaxHP();
            // The heal builder is rebuilt on each trigger from the owner's current max HP: chained
            // statY 10 at max HP 200 heals 20.
            slasher.riposteBuilder = SkillBuilder.fixedDamage(maxHp * SkillInstance.percentToFraction(SkillStats.getStatY(this.skill.chainedSkill)));
            CombatHelper.healFromSource(this.skill.owner, this.skill.owner, this.skill.riposteBuilder, this.skill.chainedSkill);
         }

         this.skill.notifyMonitor();
         EventBus.send(EffectFactory.createTargetConfig(this.skill.owner, "Sword_Skn_J", ParticleEffect2.Musketeer_Skill2_Glow, 1.0F, 1.0F, true, true));
         EventBus.send(EffectFactory.createTargetConfig(attacker, ParticleEffect2.Musketeer_Skill2_Enemy));
         damage = 0.0F;
      }

      // Below the threshold, damage is returned unchanged.
      return damage;
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }
}
