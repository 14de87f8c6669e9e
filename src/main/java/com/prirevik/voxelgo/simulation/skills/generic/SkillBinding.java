/*
 * Immutable record pairing an ability type with the skill class for it and an untyped payload, all
 * in public final fields.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.network.messages.AbilityType;

final class SkillBinding {
   public final AbilityType skillType;
   public final Class<? extends SkillInstance> skillClass;
   public final Object payload;

   public SkillBinding(AbilityType skillType, Class<? extends SkillInstance> skillClass, Object payload) {
      this.skillType = skillType;
      this.skillClass = skillClass;
      this.payload = payload;
   }
}
