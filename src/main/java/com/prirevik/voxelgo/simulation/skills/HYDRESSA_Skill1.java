package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class HYDRESSA_Skill1 
        extends CastingSkill
{
        @Override
        public final void onInit()
        {
          super.onInit();
        }
        
        @Override
        protected final void applyEffect(String trueTarget)
        {
          // Every unit on the caster's own side gets its own bubble lasting getPowerCost(), so the
          // bonus-target rate is chosen per unit.
          Array<BattleUnit> enemyTargets = TargetSelector.findOwnSide(owner);
    	  for(BattleUnit target : enemyTargets) {
    		  target.addBuff(new HYDRESSA_Skill1$BubbleDamageMit(this, target).setDuration(getPowerCost()), owner);
    	  }
        }
        
        /**
         * The caster's own bubble is the bonus one (stat X in place of stat Y).
         */
        final boolean isBonusTarget(BattleUnit unit)
        {
          return unit == owner;
        }
        
        @Override
        protected final String getAnimationName()
        {
          return "skill1";
        }
      }
