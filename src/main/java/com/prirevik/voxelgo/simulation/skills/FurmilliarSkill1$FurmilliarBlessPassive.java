/*
 * Passive status that FurmilliarSkill1 places on each enemy, reacting when a BlessBuff or
 * BattlePreppedBuff that is not blocking is added to that enemy. With a chained skill, an inactive
 * unit gets a PreInitDamageCacheStatus carrying the skill's damage cache, while an active unit
 * takes that cached damage at once along with a ring effect. Active units also grant the caster
 * stat Y energy even without a chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BattlePreppedBuff;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.PreInitDamageCacheStatus;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class FurmilliarSkill1$FurmilliarBlessPassive extends SkillStatus<FurmilliarSkill1> implements IOtherBuffAddAwareBuff, ITransferrable {
   /**
    * Supplies the damage cache and chained-skill check; the damage source and energy receiver come
    * from the skill given through setSkill, which refreshChained sets to this same skill.
    */
   private FurmilliarSkill1 ownerSkill;

   public FurmilliarSkill1$FurmilliarBlessPassive(FurmilliarSkill1 ownerSkill) {
      this.ownerSkill = ownerSkill;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity owner, GameEntity source, LabeledBuff addedBuff) {
      if(addedBuff instanceof BlessBuff || addedBuff instanceof BattlePreppedBuff) {
         if(!addedBuff.isBlocking()) {
            if(!owner.isActive()) {
               if(this.ownerSkill.chainedSkill != null) {
                  PreInitDamageCacheStatus cacheBuff = new PreInitDamageCacheStatus(this.ownerSkill.owner, owner, this.ownerSkill.damageCache);
                  owner.addBuff(cacheBuff, this.ownerSkill.owner);
               }
            } else {
               if(this.ownerSkill.chainedSkill != null) {
                  CombatHelper.doDamage(this.skill.owner, this.ownerSkill.damageCache, owner);
                  EventBus.send(EffectFactory.createTimingState(owner, ParticleEffect2.DemonBook_skill1_shockwave_ring, -1L, true, false, 1.5F));
               }

               CombatHelper.tryAddEnergy(this.skill.owner, this.skill.owner, SkillStats.getStatY(this.skill), false, false, false, this.skill);
            }
         }
      }

      // The base result is returned in every case.
      return super.onOtherBuffAdd(owner, source, addedBuff);
   }

   @Override
   public final void onTransfer(BuffTarget target) {
   }
}
