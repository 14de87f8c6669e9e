/*
 * Sits on an enemy and watches every buff added to it. Each buff is sorted into up to twelve
 * debuff categories, and the category's representative class is recorded in the skill's shared
 * seenBuffTypes list. A category is added only if it is not already listed and the list is still
 * shorter than the skill's Y stat, so the list holds no duplicates and at most Y entries. The add
 * hook always returns false; the list it fills is what the skill reads when casting and what the
 * owner's stash empties each round.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IBlind;
import com.prirevik.voxelgo.game.buff.ICharmedBuff;
import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IDefenseless;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ISilence;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

public class MAGPIE_MAGE_Skill1$MagpieWatcher extends SimpleDurationBuff$SoloMaxDurationBuff implements IOtherBuffAddAwareBuff, IUnclearableBuff {
   private MAGPIE_MAGE_Skill1 skill;

   public MAGPIE_MAGE_Skill1$MagpieWatcher(MAGPIE_MAGE_Skill1 skill) {
      this.skill = skill;
   }

   @Override
   public final String getLabel() {
      return "Magpie Debuff Watcher";
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }

   @Override
   public final boolean isHidden() {
      return false;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      MAGPIE_MAGE_Skill1 skill = this.skill;
      // Buffs of type BrutalAxeDeathCheck are skipped entirely and record nothing.
      if(!(buff instanceof BrutalAxeSkill2$BrutalAxeDeathCheck)) {
         // Sleep is checked first and remembered so that the stun check below does not also record
         // a sleep buff as a stun.
         boolean isSleep = buff instanceof SleepDebuff;
         // Y is read anew at each check. With Y = 2 and the list already holding Slow and Cursed,
         // a sleep buff adds nothing; with only Slow listed, sleep becomes the second entry.
         if(isSleep && !skill.seenBuffTypes.contains(SleepDebuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(SleepDebuff.class);
         }

         // Immobilizing buffs that are not stuns share one category, stored as the skill's own
         // SimpleImmobilizedBuff class so that casting rebuilds a plain immobilize.
         if(buff instanceof IImmobilized && !(buff instanceof IStunBuff) && !skill.seenBuffTypes.contains(MAGPIE_MAGE_Skill1$SimpleImmobilizedBuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(MAGPIE_MAGE_Skill1$SimpleImmobilizedBuff.class);
         }

         if(buff instanceof IBlind && !skill.seenBuffTypes.contains(BlindBuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(BlindBuff.class);
         }

         if(buff instanceof Slow && !skill.seenBuffTypes.contains(Slow.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(Slow.class);
         }

         // A stun that is not a sleep lands here; stuns never reach the immobilized category
         // above.
         if(buff instanceof IStunBuff && !isSleep && !skill.seenBuffTypes.contains(SimpleStunBuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(SimpleStunBuff.class);
         }

         if(buff instanceof ICursed && !skill.seenBuffTypes.contains(Cursed.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(Cursed.class);
         }

         if(buff instanceof ISilence && !skill.seenBuffTypes.contains(SilenceDebuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(SilenceDebuff.class);
         }

         if(buff instanceof ICharmedBuff && !skill.seenBuffTypes.contains(CharmBuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(CharmBuff.class);
         }

         if(buff instanceof EnergyBlockedBuff && !skill.seenBuffTypes.contains(EnergyBlockedBuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(EnergyBlockedBuff.class);
         }

         // The checks are independent, so a buff implementing several interfaces, for example both
         // IBlind and ICursed, can record several categories in one call, each still subject to
         // the Y cap.
         if(buff instanceof IDefenseless && !skill.seenBuffTypes.contains(DefenselessDebuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(DefenselessDebuff.class);
         }

         if(buff instanceof MagicDamageIncreaseDebuff && !skill.seenBuffTypes.contains(MagicDamageIncreaseDebuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(MagicDamageIncreaseDebuff.class);
         }

         if(buff instanceof PhysDamageIncreaseDebuff && !skill.seenBuffTypes.contains(PhysDamageIncreaseDebuff.class) && skill.seenBuffTypes.size() < SkillStats.getStatY(skill)) {
            skill.seenBuffTypes.add(PhysDamageIncreaseDebuff.class);
         }
      }

      return false;
   }
}
