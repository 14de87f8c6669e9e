/*
 * Damage-dealt hook at stage 0 that gives its owner a bless each time the owner lands a hit whose
 * context reports cleared. The bless lasts the epic skill's W stat in seconds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage0;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

class SparkySkill0$SparkyEpicCritBlessWatcher extends SkillStatus<SkillInstance> implements IModifyDamageDealtStage0, LabeledBuff {
   private BattleUnit owner;
   private SkillInstance epicSkill;

   private SparkySkill0$SparkyEpicCritBlessWatcher(BattleUnit owner, SkillInstance epicSkill) {
      this.owner = owner;
      this.epicSkill = epicSkill;
   }

   /**
    * The byte argument is ignored. This package-private constructor is the one SparkySkill0 calls,
    * since the two-argument one is private.
    */
   SparkySkill0$SparkyEpicCritBlessWatcher(BattleUnit owner, SkillInstance epicSkill, byte unused) {
      this(owner, epicSkill);
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source) {
      // Only hits dealt by the stored owner count, and each qualifying hit adds a fresh BlessBuff.
      if(attacker == this.owner && context.getCleared()) {
         BlessBuff bless = new BlessBuff();
         bless.setDurationSeconds(SkillStats.getStatW(this.epicSkill));
         BattleUnit owner = this.owner;
         owner.addBuff(bless, owner);
      }

      // Damage passes through unchanged; the watcher only adds the bless.
      return damage;
   }
}
