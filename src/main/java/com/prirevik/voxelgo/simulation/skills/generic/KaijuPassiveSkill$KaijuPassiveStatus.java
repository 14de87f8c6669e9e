/*
 * Status attached by KaijuPassiveSkill that checks the owner's health on each update and reports
 * it split into equal stages. While the skill is active, health falling to the threshold fraction
 * of the inflated pool calls breakStage. For stun, slow and silence buffs, onOtherBuffAdd returns
 * true without consulting the base class. The label and stage accessors all derive remaining
 * health per stage from the skill's stageHealth and stageCount.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.red.RedClassPassiveSkill;

public class KaijuPassiveSkill$KaijuPassiveStatus extends SkillStatus<RedClassPassiveSkill> implements IOtherBuffAddAwareBuff, IUpdateAwareBuff {
   private KaijuPassiveSkill skill;

   public KaijuPassiveSkill$KaijuPassiveStatus(KaijuPassiveSkill skill) {
      this.skill = skill;
   }

   @Override
   public final void onUpdate(GameEntity entity, long delta) {
      super.onUpdate(entity, delta);
      if(this.skill.active) {
         // Health is divided by noLimit, the value the skill forced as max health, so the
         // threshold is a fraction of that. Example: a threshold of 0.9 breaks once health reaches
         // 900000 or less.
         if(this.skill.owner.getHealth() / this.skill.noLimit <= this.skill.threshold) {
            this.skill.breakStage(0);
         }

      }
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity source, GameEntity target, LabeledBuff buff) {
      boolean isStun = buff instanceof SimpleStunBuff;
      return !isStun && !(buff instanceof Slow) && !(buff instanceof SilenceDebuff) && !isStun?super.onOtherBuffAdd(source, target, buff):true;
   }

   @Override
   public final String getLabel() {
      int stage = this.skill.stageCount - 1;
      String text = "KAIJU STATUS:\n";
      // Lines are appended from the highest stage down, so the top line is the last stage.
      while(stage >= 0) {
         text = text + "[" + this.stageHealth(stage) + "/" + this.skill.stageHealth + "]\n";
         --stage;
      }

      return text;
   }

   /**
    * Stage n spans health from n*stageHealth to (n+1)*stageHealth. Example with stageHealth 100
    * and health 250: stage 2 holds 100-(300-250)=50, stages 1 and 0 are full at 100, and stage 3
    * clamps to 0.
    */
   private float stageHealth(int stage) {
      float health = this.skill.stageHealth * (float)(stage + 1);
      if(health >= this.skill.owner.getHealth()) {
         health = this.skill.stageHealth - (health - this.skill.owner.getHealth());
         health = Math.max(0.0F, health);
      } else {
         health = this.skill.stageHealth;
      }

      return health;
   }

   public final float[] getStageHealths() {
      float[] healths = new float[this.skill.stageCount];
      int stage = this.skill.stageCount - 1;

      while(stage >= 0) {
         healths[stage] = this.stageHealth(stage);
         --stage;
      }

      return healths;
   }

   /**
    * Gives 0 to 1 for the given stage.
    */
   public final float getStageFraction(int stage) {
      return this.stageHealth(stage) / this.skill.stageHealth;
   }

   public final int getStageCount() {
      return this.skill.stageCount;
   }
}
