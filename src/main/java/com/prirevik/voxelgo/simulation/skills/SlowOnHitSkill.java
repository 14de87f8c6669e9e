/*
 * Casting skill that also serves as its own hit listener. refreshChained adds a knockback and then
 * this object to damageSource. applyEffect damages every enemy within a self range of
 * getMinRange(). Each hit then runs onHit, which slows the hit unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class SlowOnHitSkill extends CastingSkill implements HitListener {

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // Added before this listener, so each hit triggers the knockback before the slow.
      this.damageSource.addListener(new KnockbackEffect(this.getPushDistance()));
      this.damageSource.addListener(this);
   }

   @Override
   protected final void applyEffect(String event) {
      RangeCondition range = RangeCondition.ofSelfRange(this.getMinRange());
      Array units = TargetSelector.findEnemiesInBounds(this.owner, range);
      CombatHelper.doDamage(this.owner, this.damageSource, units);
   }

   @Override
   public final void onHit(GameEntity source, GameEntity target, AttackContext event) {
      // Both factors are 1 − statY/100. For stat Y = 30 each factor is 0.7.
      Slow slow = (Slow)(new Slow(1.0F - SkillStats.getStatY(this) * 0.01F, 1.0F - SkillStats.getStatY(this) * 0.01F)).setDuration(this.getBuffDuration());
      slow.setIntensity((float)this.getActiveLevel());
      // Skips null or dead targets, such as one killed by this hit. The slow object is still built
      // first.
      if(target != null && target.getHealth() > 0.0F) {
         target.addBuff(slow, this.owner);
      }

   }

   @Override
   protected final String getAnimationName() {
      return "attack";
   }
}
