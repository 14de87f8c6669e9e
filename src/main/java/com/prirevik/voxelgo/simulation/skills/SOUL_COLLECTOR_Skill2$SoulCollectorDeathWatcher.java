/*
 * An unclearable buff that SOUL_COLLECTOR_Skill2 places on its own owner to watch for full deaths.
 * When an entity that fully dies is in the skill's targets5 list, the owner gains SoulStewBuff
 * stacks equal to the effect duration cast to int. These stacks are added to an existing stew, or
 * a new stew is created with them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.IFullDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SOUL_COLLECTOR_Skill2$SoulCollectorDeathWatcher extends SimpleDurationBuff$SoloMaxDurationBuff implements IFullDeathAwareBuff, IUnclearableBuff {
   private SOUL_COLLECTOR_Skill2 skill;


   public SOUL_COLLECTOR_Skill2$SoulCollectorDeathWatcher(SOUL_COLLECTOR_Skill2 skill) {
      super();
      this.skill = skill;
   }

   @Override
   public final void onFullDeath(GameEntity entity, boolean flag) {
      // contains with identity true compares by reference, not by equals.
      if(((Array) this.skill.targets5).contains(entity, true)) {
         System.out.println(this.skill.owner.getUnitInfo().getDisplayName());
         if(this.skill.owner.hasBuffOfType(SOUL_COLLECTOR_Skill2$SoulStewBuff.class)) {
            // The effect duration doubles as a stack count, and the int cast truncates it: a
            // duration of 3.7 adds 3 stacks.
            this.skill.owner.getBuffOfType(SOUL_COLLECTOR_Skill2$SoulStewBuff.class).stacks += (int)this.skill.getEffectDuration();
         } else {
            SOUL_COLLECTOR_Skill2 collector = this.skill;
            // A new stew starts with that count and sets up its attack-speed modifier in its
            // constructor.
            collector.owner.addBuff(new SOUL_COLLECTOR_Skill2$SoulStewBuff(collector, collector.owner, (int)collector.getEffectDuration()), collector.owner);
         }
      }

   }

   @Override
   public final String getLabel() {
      return "Soul Collector Death Watcher";
   }
}
