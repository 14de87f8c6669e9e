/*
 * Passive that turns its owner into a staged boss. onInit sizes the stages from the owner's
 * generic skills, using one more stage than there are skills, and splits max HP evenly across
 * them. It also reads the breaker threshold and attaches the status. It then overrides base max HP
 * and health to noLimit and heals by that amount. When the status sees the threshold reached,
 * breakStage triggers victory and turns off further checks.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.network.messages.AbilityType;

public class KaijuPassiveSkill extends TimedSkill {
   protected float noLimit = 1000000.0F;
   protected float stageHealth;
   protected float threshold;
   protected int stageCount;
   protected boolean active = true;
   private AbilityType[] units;
   private int lastStage;

   @Override
   protected final void onInit() {
      super.onInit();
      KaijuPassiveSkill$KaijuPassiveStatus status = new KaijuPassiveSkill$KaijuPassiveStatus(this);
      this.units = GenericSkills.getGenericSkills(this.owner.getUnitType());
      this.stageCount = this.units.length + 1;
      this.lastStage = this.units.length - 1;
      // This reads max HP before the overrides below, so stages reflect the unit's original pool.
      // With 3 skills and 1000 HP this gives 4 stages of 250.
      this.stageHealth = this.owner.getMaxHP() / (float)this.stageCount;
      this.threshold = GenericSkills.getBreakerThreshold(this.owner.getUnitType());
      this.owner.addBuff(status, this.owner);
      this.owner.setBaseMaxHPOverride(this.noLimit);
      this.owner.setHealthOverride(this.noLimit);
      this.owner.changeHealth(this.noLimit);
   }

   @Override
   public final void onBegin() {
      super.onBegin();
   }

   protected final void breakStage(int stage) {
      ((RandomVictorySkill)this.owner.findSkill(this.units[0])).triggerVictory(true);
      this.active = false;
   }
}
