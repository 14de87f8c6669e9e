/*
 * Damage-over-time debuff from SizzlePhoenixSkill1 that sends an impact effect each time it is
 * added. In the chained form, adding it also sets the target's threat to 100 and attaches a
 * threat-lock debuff, which onRemove takes off again. Also in the chained form, the holder's death
 * damages every enemy of the owner on the dead unit's team through chainBuilder, with explosions
 * on those units and on the dead unit. copyTo passes the skill reference on to copies.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.util.GdxPools;

public class SizzlePhoenixSkill1$SizzlePhoenixSkill1Dot extends SimpleDOT implements IAddAwareBuff, IDeathAwareBuff, IDebuff, IHasVFX, IRemoveAwareBuff {
   SizzlePhoenixSkill1 skill; //Skill1类的对象
   private LabeledBuff epicThreat;//SizzlePhoenixEpicThreat

   @Override
   public final void onDeath(GameEntity entity, boolean flag) {
      // The death blast happens only in the chained form, where refreshChained has set
      // chainBuilder.
      if (this.skill.chainedSkill != null) {
         //对死亡单位的同队单位造成伤害
         Array targets = TargetSelector.findEnemies(this.skill.owner, TeamFilter.sameTeamAs(entity));
         // Targets are the owner's enemies that share the dead unit's team, so the dead unit's
         // allies are hit.
         CombatHelper.doDamage(this.skill.owner, this.skill.chainBuilder, targets);
         int i = 0;

         for(int count = targets.size; i < count; ++i) {
            EventBus.send(EffectFactory.createTargetConfig((GameEntity)targets.get(i), "Spn_Skn_J", ParticleEffect2.MagicShrek_Death_Explosion, -1.0F, 1.0F, false, false));
         }

         // Freed only after the loop, since the effects still read the pooled array.
         GdxPools.freeArray(targets);
         EventBus.send(EffectFactory.createTargetConfig(entity, "Spn_Skn_J", ParticleEffect2.MagicShrek_Death_Explosion, -1.0F, 1.0F, false, false));
      }

   }

   @Override
   public final void copyTo(LabeledBuff copy) {
      // The copy gets the same skill so its chained checks and chainBuilder still work. epicThreat
      // is not copied, so a copy starts without a threat lock.
      super.copyTo(copy);
      ((SizzlePhoenixSkill1$SizzlePhoenixSkill1Dot)copy).skill = this.skill;
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.SparkPhoenix_skill1_hit;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.HIT_POS_BONE;
   }

   @Override
   public final void onAdded(GameEntity target, GameEntity source) {
      super.onAdded(target, source);
      if (this.skill.chainedSkill != null) {
         // The lock lasts the skill's power cost, the same value SizzlePhoenixSkill1 uses for the
         // DOT's duration.
         target.setThreat(100.0F);
         target.addBuff(this.epicThreat = new SizzlePhoenixSkill1$SizzlePhoenixEpicThreat((byte)0).setDuration(this.skill.getPowerCost()), source);
      }

      EventBus.send(EffectFactory.createLabeledEntityEvent(target, FrameSequences.getPath("spark_phoenix_skill1_impact")));
   }

   @Override
   public final void onRemove(GameEntity entity) {
      // The reference is cleared after removal, so a second onRemove call does nothing.
      LabeledBuff threat = this.epicThreat;
      if (threat != null) {
         entity.removeBuff(threat);
         this.epicThreat = null;
      }

   }
}
