/*
 * A stacking bond held by a unit and tied to a SOUL_COLLECTOR_BASIC skill. Stacks start at one and
 * change through addStacks; the holder drops the buff once they reach zero or below, and the label
 * shows the current count. When the holding unit dies and the skill has both a chained skill and a
 * soul collector, the bond's stacks move to the first unit in findOwnSide after sorting by
 * threatOrder, and that unit also takes chained-skill damage if it is alive. The bond is removed
 * when the target entity fully dies.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IFullDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SOUL_COLLECTOR_BASIC$SoulBondBuff extends SimpleDurationBuff$SoloMaxDurationBuff implements IBlessImmune, IDeathAwareBuff, IFullDeathAwareBuff {
   /**
    * Package-private and starting at one, because addSoulBond counts the stack that a new bond
    * begins with.
    */
   int stacks = 1;
   /**
    * This is the unit holding the bond, since addSoulBond passes the bonded target as this
    * argument.
    */
   private GameEntity owner;
   /**
    * This is the skill's owner, since addSoulBond passes it second.
    */
   private GameEntity target;
   private ObjectFloatMap<ItemStat> multipliers = new ObjectFloatMap<>();
   private SOUL_COLLECTOR_BASIC skill;


   public SOUL_COLLECTOR_BASIC$SoulBondBuff(SOUL_COLLECTOR_BASIC skill, GameEntity owner, GameEntity target) {
      super();
      this.skill = skill;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final String getLabel() {
      return "Soul Bond Stack: " + this.stacks;
   }

   public final void addStacks(int amount) {
      this.stacks += amount;
      // A negative amount can remove stacks. For example, 2 stacks plus -3 gives -1, and the
      // holder drops the buff.
      if(this.stacks <= 0) {
         this.owner.removeBuff(this);
      }

   }

   @Override
   public final void onDeath(GameEntity entity, boolean flag) {
      if(this.skill.chainedSkill != null && entity == this.owner && this.skill.soulCollector != null) {
         // Candidates come from findOwnSide for the dying unit; if the list is empty, nothing is
         // transferred.
         Array opposing = TargetSelector.findOwnSide(entity);
         if(!opposing.isEmpty()) {
            // The bond passes with all its stacks to the first opposing unit after sorting with
            // the skill's threatOrder.
            opposing.sort(this.skill.threatOrder);
            // addSoulBond either adds these stacks to a bond the unit already has or creates a new
            // bond with this count.
            this.skill.addSoulBond((GameEntity)opposing.get(0), this.stacks);
            // The bond is passed on whether or not the unit is alive; only the damage depends on
            // isAlive.
            if(((BattleUnit)opposing.get(0)).isAlive()) {
               SOUL_COLLECTOR_BASIC basic = this.skill;
               // The skill's shared damage builder is rebuilt on each transfer from its effect
               // profile and the chained skill's X stat.
               basic.damage = SkillBuilder.forDamageType(basic.getEffectProfile(), SkillStats.getStatX(this.skill.chainedSkill));
               // The damage comes from the skill's owner, not from the unit that just died.
               CombatHelper.doDamage(this.skill.owner, (GameEntity)opposing.get(0), this.skill.damage.createAttack(), this.skill.chainedSkill);
            }
         }
      }

   }

   @Override
   public final void onFullDeath(GameEntity entity, boolean flag) {
      // target holds the skill's owner, so the bond ends when the collecting unit fully dies, not
      // when the holder does.
      if(entity == this.target && this.skill.soulCollector != null) {
         this.owner.removeBuff(this);
      }

   }
}
