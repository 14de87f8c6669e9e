/*
 * Lets the skill owner take over a large hit aimed at an ally that carries this buff. On each
 * pre-damage event it first checks three things: the skill has no cooldown left, the owner still
 * has health, and the hit is not disabled. It then compares the hit with a share of the ally's max
 * HP, taken from stat Y. A qualifying hit starts the cooldown, ends the original hit as blocked,
 * and deals what remains after subtracting stat X to the owner through a pooled copy of the
 * context. Swirl effects then play on both units.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class VikingShieldmaidenSkill2$VikingShieldmaidenShieldReaction extends SimpleDurationBuff$SoloMaxDurationBuff implements IPreDamageAwareBuff, ISoloStatus {
   private VikingShieldmaidenSkill2 skill;

   public VikingShieldmaidenSkill2$VikingShieldmaidenShieldReaction(VikingShieldmaidenSkill2 skill) {
      this.skill = skill;
      this.setDuration(-1L);
   }

   @Override
   public void onPreDamage(GameEntity damageDealer, GameEntity target, AttackContext damageContext, SkillInstance source) {
      if (skill.getCooldownRemaining() <= 0L && skill.getOwnerUnit().getHealth() > 0.0F && !damageContext.isDisabled()) {
         // For example, with a target max HP of 1000 and stat Y of 0.2, a hit of 200 triggers the
         // block and a hit of 199 does not.
         if (damageContext.getAmount() >= target.getMaxHP() * SkillStats.getStatY(skill)) {
            skill.cooldown = skill.getCooldownDuration();
            // Block the hit on the ally, then let the shieldmaiden take the reduced damage instead
            float initialDmg = damageContext.getAmount();
            // The copy is taken before the original is ended and relabeled, so those two changes
            // apply only to the original context.
            AttackContext reflectContext = AttackContext.obtain();
            reflectContext.copyFrom(damageContext);
            damageContext.markEnded(true);
            damageContext.setLabel(UiResources.BLOCKED.toString());
            float shieldDmg = SkillStats.getStatX(skill);

            // A critical hit is only half absorbed
            boolean crit = CombatHelper.rollCrit(damageDealer, skill.owner, damageContext);
            if (crit) {
               // For example, a stat X of 100 absorbs only 50 on a crit.
               shieldDmg = shieldDmg / 2f;
               reflectContext.setState(EventState.CRITICAL);
            } else {
               reflectContext.setState(EventState.NORMAL);
            }
            // For example, a hit of 300 with stat X 100 deals 200, or 250 on a crit, while a hit
            // of 80 is clamped to 0.
            reflectContext.setAmount(Math.max(0, (initialDmg - shieldDmg)));
            CombatHelper.doDamage(damageDealer, skill.getOwnerUnit(), reflectContext, skill);
            // The pooled context goes back to the pool here and must not be touched after this
            // line.
            AttackContext.free(reflectContext);
            // add the effect
            EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.VikingShieldMaiden_Skill2_Swirl_Allies, 500L, true, false, 1f, true));
            EventBus.send(EffectFactory.createTimingState(skill.getOwnerUnit(), ParticleEffect2.VikingShieldMaiden_Skill2_Swirl_Allies, 500L, true, false, 1f, true));
            EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.VikingShieldMaiden_Skill2_SwirlGround, -1L, true, true, 1f));
            EventBus.send(EffectFactory.createTimingState(skill.getOwnerUnit(), ParticleEffect2.VikingShieldMaiden_Skill2_SwirlGround, -1L, true, true, 1f));
         }
      }
   }
}
