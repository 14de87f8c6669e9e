/*
 * Grows an attack-damage bonus on the caster each time another copy of itself is added, up to the
 * chained skill's Y stat, and gives the caster Rage when that cap is reached. configure seeds the
 * bonus and must run before anything else, because setStatAdditions reads the caster. Every
 * setStatAdditions call counts as one stack, including the call inside configure, so the cap check
 * and the Rage grant both live in that override.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ITransferrable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Extra Attack Damage
 */
class TwinTrackerSkill2$TwinEpicMarkAttack extends StatAdditionBuff implements IOtherBuffAddAwareBuff, ITransferrable {
   private TwinTrackerSkill2 skill;
   /**
    * One map is reused across stacks: each merge adds into its ATTACK_DAMAGE entry and hands the
    * same map back to setStatAdditions.
    */
   private ObjectFloatMap<ItemStat> attackBonuses = new ObjectFloatMap<>();
   private int stackCount;
   private GameEntity caster;

   TwinTrackerSkill2$TwinEpicMarkAttack(TwinTrackerSkill2 skill) {
      this.skill = skill;
   }

   public final TwinTrackerSkill2$TwinEpicMarkAttack configure(GameEntity caster, float amount) {
      // The caster is set before setStatAdditions runs, because a Y of 1 reaches the cap on that
      // first call and adds Rage to the caster.
      this.caster = caster;
      this.stackCount = 0;
      this.attackBonuses.put(ItemStat.ATTACK_DAMAGE, amount);
      this.setStatAdditions(this.attackBonuses);
      this.setDuration(-1L);
      return this;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity target, GameEntity source, LabeledBuff buff) {
      if (buff instanceof TwinTrackerSkill2$TwinEpicMarkAttack) {
         // Example with Y = 3 and amount 10: configure leaves count 1 and bonus 10, and the next
         // two copies raise the bonus to 20 and then 30 with count 3, which adds Rage. A fourth
         // copy still returns true but adds nothing.
         if (this.stackCount < SkillStats.getStatY(this.skill.chainedSkill)) {
            float otherBonus = ((TwinTrackerSkill2$TwinEpicMarkAttack) buff).attackBonuses.get(ItemStat.ATTACK_DAMAGE, 0.0F);
            this.attackBonuses.put(ItemStat.ATTACK_DAMAGE, this.attackBonuses.get(ItemStat.ATTACK_DAMAGE, 0.0F) + otherBonus);
            this.setStatAdditions(this.attackBonuses);
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onTransfer(BuffTarget newTarget) {
   }

   @Override
   public final SimpleDurationBuff setStatAdditions(ObjectFloatMap<ItemStat> additions) {
      ++this.stackCount;
      // Equality, not greater-or-equal, makes Rage fire only on the call that reaches the cap.
      if (this.stackCount == SkillStats.getStatY(this.skill.chainedSkill)) {
         this.caster.addBuff((new Rage()).setDuration(-1L), this.caster);
      }

      return super.setStatAdditions(additions);
   }
}
