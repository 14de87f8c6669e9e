/*
 * Timed epic skill with two parts. refreshChained marks back-profile enemies with entrance checks
 * and builds the damage source they use, which carries a stun listener. Each tick, the owner holds
 * the near-stunned stat buff exactly while any enemy within stunRadius carries a SimpleStunBuff,
 * and loses it otherwise.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

import java.util.Iterator;

public class SparkyEpicSkill extends TimedSkill implements SkillMarker {
   private Array<BattleUnit> backUnits;
   protected SkillBuilder damageSource;
   /**
    * Radius, measured from the owner, within which a stunned enemy keeps the stat buff active.
    */
   private float stunRadius = 35.0F;

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // If the owner has fair fight, no entrance checks are placed and damageSource stays unset.
      if(!LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
         this.backUnits = this.getEnemies();

         for(int i = 0; i < this.backUnits.size; ++i) {
            if(this.backUnits.get(i).getUnitProfile() == BattleSide.BACK) {
               this.backUnits.get(i).addBuff(new SparkyEpicSkill$SparkyEpicEntranceCheck(this), this.owner);
            }
         }

         // damageSource is built after the checks are placed, which works because a check reads it
         // only when its holder moves into bounds.
         this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
         this.damageSource.addListener(new SparkyStunEffect(this));
      }

   }

   @Override
   protected final void onTimeTick(long time) {
      super.onTimeTick(time);
      SparkyEpicSkill$SparkyEpicNearStunnedBuff buff = this.owner.getBuffOfType(SparkyEpicSkill$SparkyEpicNearStunnedBuff.class);
      Array nearby = TargetSelector.findEnemiesInBounds(this.owner, RangeCondition.ofObject(this.owner, this.stunRadius));
      boolean stunnedNearby = false;
      // The bonus stays while any unit in range is stunned
      if(nearby != null) {
         Iterator iterator = nearby.iterator();

         while(iterator.hasNext()) {
            if(((BattleUnit)iterator.next()).getBuffOfType(SimpleStunBuff.class) != null) {
               stunnedNearby = true;
               if(buff == null) {
                  // The buff's source is the skill's current target. Looking it up again right
                  // after adding it stops a later stunned unit in the same scan from adding a
                  // second copy.
                  this.owner.addBuff(new SparkyEpicSkill$SparkyEpicNearStunnedBuff(this), this.target);
                  buff = this.owner.getBuffOfType(SparkyEpicSkill$SparkyEpicNearStunnedBuff.class);
               }
            }
         }
      }

      // With no stunned enemy in range, every copy of the buff is removed.
      if(!stunnedNearby && buff != null) {
         this.owner.removeBuffsOfType(SparkyEpicSkill$SparkyEpicNearStunnedBuff.class);
      }

   }
}
