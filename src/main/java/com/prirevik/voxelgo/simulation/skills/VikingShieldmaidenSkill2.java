/*
 * Spreads the shield reaction buff to the owner's allies. refreshChained gives one to every ally
 * on the owner's side except the owner, and onTargetHit gives one to a hit unit that is on the
 * owner's side and is not the owner. Every copy holds this skill, so all of them share its
 * cooldown and stats.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class VikingShieldmaidenSkill2 extends TimedSkill {

   @Override
   public void refreshChained() {
      // findOwnSide gives the allies that receive the reaction; the owner itself is excluded.
      Array<BattleUnit> allies = TargetSelector.findOwnSide(this.owner, TargetPredicates.notSelf);
      for (int i = 0; i < allies.size; i++) {
         BattleUnit ally = allies.get(i);
         ally.addBuff(new VikingShieldmaidenSkill2$VikingShieldmaidenShieldReaction(this), this.owner);
      }
      // The array returned by findOwnSide is handed back to TargetSelector once the loop is done.
      TargetSelector.freeArray(allies);
   }

   @Override
   public void onTargetHit(BattleUnit owner) {
      // Here the parameter named owner is the unit that was hit, not this.owner.
      if (owner != this.owner && TargetSelector.areSameSide(this.owner, owner)) {
         owner.addBuff(new VikingShieldmaidenSkill2$VikingShieldmaidenShieldReaction(this), this.owner);
      }
   }
}
