/*
 * Mutable record of one ability and its level for the debug editor. The copy constructor copies
 * skill and level but leaves uses at zero.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.AbilityType;

public final class DebugSkillEntry {
   public int uses;
   public AbilityType skill;
   public int level;

   public DebugSkillEntry() {
   }

   public DebugSkillEntry(AbilityType s, int l) {
      this.skill = s;
      this.level = l;
   }

   public DebugSkillEntry(DebugSkillEntry o) {
      this.skill = o.skill;
      this.level = o.level;
   }
}
