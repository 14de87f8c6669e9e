/*
 * A timed buff that makes its holder dodge. In the second stage of taken-damage changes, it turns
 * a qualifying attack's damage to zero, ends and cancels the attack, and shows dodge text once. A
 * holder with a broken-defenses debuff takes damage unchanged. A new copy of this buff replaces
 * the old one, and the buff carries an ember effect placed at a bone hit location.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.render.GameConstants;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SPARKY_Skill1$SparkyDodge extends SimpleDurationBuff implements IHasVFX, IModifyTakenDamageStage2 {
   private SPARKY_Skill1 skill;


   public SPARKY_Skill1$SparkyDodge(SPARKY_Skill1 skill) {
      super();
      this.skill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance sourceSkill) {
      // This is checked first, so the debuff overrides the dodge completely and leaves the
      // attack's flags untouched.
      if(target.hasBuffOfType(IBrokenDefensesDebuff.class)) {
         return damage;
      } else {
         // Only stackable, non-reverse attacks that have not already ended are dodged; an ended
         // attack keeps the damage value it arrived with.
         if(attack.isStackable() && !attack.isReverse() && !attack.isEnded()) {
            damage = 0.0F;
            // Once the attack is marked ended, a second pass over the same attack skips this
            // branch.
            attack.markEnded(true);
            // The text appears only if the attack was not already cancelled elsewhere; the cancel
            // flag is set afterwards, so the text shows at most once.
            if(!attack.isCancelled()) {
               EventBus.send(EffectFactory.createTextEffect(target, UiResources.DODGE_TEXT.toString(), GameConstants.statusTextColor));
            }

            attack.markCancelled(true);
         }

         return damage;
      }
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity holder) {
      return other instanceof SPARKY_Skill1$SparkyDodge;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity holder) {
      // Any other buff falls back to the base rule.
      return other instanceof SPARKY_Skill1$SparkyDodge?BuffResult2.REPLACE:super.getStackRule(other, holder);
   }

   @Override
   public final ParticleEffect2 getVfx() {
      return ParticleEffect2.FireSprite_Constant_Embers;
   }

   @Override
   public final HitLocation getHitLocation() {
      return HitLocation.HIT_POS_BONE;
   }
}
