/*
 * Runs on the phoenix each update and cashes in the charm of any charmed unit that comes close
 * enough. applyCharm on the skill heals the phoenix and strips CharmBuff from the unit, so a unit
 * pays out again only after it is charmed again.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.CharmBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class SoulPhoenixSkill1$SoulPhoenixCharmCheck extends SkillStatus<SoulPhoenixSkill1> {
   private Array<BattleUnit> targets;
   private SoulPhoenixSkill1 phoenixSkill;

   public SoulPhoenixSkill1$SoulPhoenixCharmCheck(SoulPhoenixSkill1 phoenixSkill) {
      this.phoenixSkill = phoenixSkill;
   }

   @Override
   public final void onUpdate(GameEntity entity, long time) {
      super.onUpdate(entity, time);
      // The query is centred on the phoenix's owner and keeps units that pass
      // hasBuff(CharmBuff.class) and are in bounds, so it matches on the CharmBuff type rather
      // than on this skill's own charm class.
      this.targets = TargetSelector.findAllUnits(this.phoenixSkill.owner, BuffTargetFilter.hasBuff(CharmBuff.class), TargetSelector.inBounds);
      if(this.targets != null && !this.targets.isEmpty()) {
         // Charmed units close enough to the phoenix trigger the charm payoff
         for(int i = 0; i < this.targets.size; ++i) {
            // The distance limit is the skill's getMinRange() value; a unit exactly at that
            // distance does not trigger.
            if(this.phoenixSkill.owner.getPosition().cpy().dst(this.targets.get(i).getPosition()) < this.skill.getMinRange()) {
               // this.skill is the field inherited from SkillStatus and set through setSkill;
               // refreshChained binds it to the same skill object as phoenixSkill.
               this.skill.applyCharm(this.targets.get(i));
            }
         }

         // The lookup array goes back through freeArray on both branches once the loop is done
         // with it.
         TargetSelector.freeArray(this.targets);
      } else {
         TargetSelector.freeArray(this.targets);
      }
   }
}
