/*
 * An interval damage-over-time buff. Each tick deals the skill's secondary damage from the skill's
 * owner to the holder, and removing the buff stuns the holder for the effect duration. A matching
 * buff applied again stacks and extends instead of replacing.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SPARKY_Skill2$SparkySkill2DoT extends SimpleIntervalBuff implements IRemoveAwareBuff {
   private SPARKY_Skill2 skill;


   public SPARKY_Skill2$SparkySkill2DoT(SPARKY_Skill2 skill) {
      super();
      this.skill = skill;
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity holder) {
      return other instanceof SPARKY_Skill2$SparkySkill2DoT;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity holder) {
      // Matching buffs use STACK together with the EXTEND action; any other buff falls back to the
      // base rules.
      return other instanceof SPARKY_Skill2$SparkySkill2DoT?BuffResult2.STACK:super.getStackRule(other, holder);
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity holder) {
      return other instanceof SPARKY_Skill2$SparkySkill2DoT?BuffKind.EXTEND:super.getStackAction(other, holder);
   }

   @Override
   protected final void onTick(GameEntity holder) {
      // Priority is set on the shared secondaryStats builder before each hit, carrying this tick's
      // interval; the value stays on the builder afterwards.
      this.skill.secondaryStats.setPriority(true, this.getIntervalMillis());
      // The damage lands on getOwner(), the same entity that onRemove stuns.
      CombatHelper.doDamage(this.skill.owner, this.skill.secondaryStats, this.getOwner());
   }

   // the burn ends with a stun on the affected unit
   @Override
   public final void onRemove(GameEntity holder) {
      // The stun's length comes from the effect duration, while the burn's own length comes from
      // the power cost set by the listener.
      this.getOwner().addBuff((new SimpleStunBuff()).setDuration(this.skill.getEffectDuration()), this.skill.owner);
   }
}
