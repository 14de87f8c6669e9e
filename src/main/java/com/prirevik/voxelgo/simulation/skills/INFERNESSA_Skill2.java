package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Gives up to two units a fire aura. With the epic upgrade they also take
 * reduced damage unless they already have the inspiration buff.
 */
public class INFERNESSA_Skill2 extends CastingSkill {

    @Override
    protected final void applyEffect(String animationName) {
        //reset primary damage source multiplier to 0.
        damageSource.setMultiplier(0f);

        float duration = getMinRange();

        if (chainedSkill != null) {
            damageSource.setMultiplier(SkillStats.getStatX(chainedSkill));
        }

        Array<BattleUnit> targets = TargetSelector.findOwnSide(owner);
        // Sorted by rangeOrder and then reversed, so the units handled are the last two in range
        // order.
        targets.sort(rangeOrder);
        targets.reverse();

        //walk the sorted list, handling at most two units.
        int baseMod = 0;
        int numTimesTargeted = 2;
        while (baseMod < targets.size && numTimesTargeted > 0) {
           // This clamp never fires, because the loop condition already keeps baseMod below
           // targets.size.
           if (baseMod >= targets.size) {
               baseMod = targets.size - 1;
           }

           // Null or dead entries still use up one of the two slots.
           if (targets.get(baseMod) != null && targets.get(baseMod).isAlive()) {
               if (chainedSkill != null) {
                   //check for the inspiration buff
                   boolean haveBuff = targets.get(baseMod).hasBuffOfType(LOUD_LARRY_Skill1$LoudInspirationBuff.class);
                   // Units that already have the inspiration buff get only the fire aura and not
                   // the damage reduction.
                   if (!haveBuff) {
                       //apply reduced damage taken
                       targets.get(baseMod).addBuff(new INFERNESSA_Skill2$InfernessaMitigation(this).setDuration(getPowerCost()),  owner);
                   }
                   //apply fire aura
                   targets.get(baseMod).addBuff(new INFERNESSA_Skill2$InfernessaFireAuraBuff(this).setAttacker(damageSource, duration).setInterval(getMaxHits()).setDuration(getPowerCost()), owner);

               } else {
                   //apply fire aura
                   targets.get(baseMod).addBuff(new INFERNESSA_Skill2$InfernessaFireAuraBuff(this).setAttacker(damageSource, duration).setInterval(getMaxHits()).setDuration(getPowerCost()), owner);
               }
           }
           numTimesTargeted--;
           baseMod++;
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

  }
