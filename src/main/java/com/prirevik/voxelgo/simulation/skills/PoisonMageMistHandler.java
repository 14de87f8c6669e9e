/*
 * A projectile effect that, when the base collision check accepts a hit, spreads a poison-on-hit
 * buff and shows a mist.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

final class PoisonMageMistHandler extends BaseProjectileEffect {

   private PoisonMageSkill2 skill;


   private PoisonMageMistHandler(PoisonMageSkill2 skill) {
      this.skill = skill;
   }

   /**
    * Package-visible entry point; the byte argument is ignored.
    */
   PoisonMageMistHandler(PoisonMageSkill2 skill, byte marker) {
      this(skill);
   }

   @Override
   public final boolean canCollide(SceneObject task, GameEntity source, GameEntity target, Vector3 hitPoint) {
      if(super.canCollide(task, source, target, hitPoint)) {
         // Each unit from findOwnSide except the owner itself gets a fresh PoisonMageDotOnHit
         // lasting the skill's effect duration, with the owner as the source.
         Array opponents = TargetSelector.findOwnSide(this.skill.getOwnerUnit(), TargetPredicates.notSelf);

         for(int i = 0; i < opponents.size; ++i) {
            BattleUnit opponent = (BattleUnit)opponents.get(i);
            opponent.addBuff((new PoisonMageSkill2$PoisonMageDotOnHit(this.skill, (byte)0)).setDuration(this.skill.getEffectDuration()), this.skill.getOwnerUnit());
         }

         // The mist effect is placed at the projectile task's position, not at the unit it hit.
         EventBus.send(EffectFactory.createOffsetConfig(task.getPosition(), ParticleEffect2.PoisonMage_Poison_verticalMist, -1.0F, 1.44F));
         return true;
      } else {
         // When the base check rejects the collision, no buffs or effects are produced.
         return false;
      }
   }
}
