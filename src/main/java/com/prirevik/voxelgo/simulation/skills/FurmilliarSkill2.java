/*
 * Timed skill that, on each refresh, gives every unit in the list opposite the caster a slow of
 * stat Y percent and a damage-over-time buff with interval getMaxHits. Both buffs last
 * getPowerCost. The skill is then passed to the owner's ClassWarlockSkillMonitor through
 * applyDamage when one is present.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillMarker;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.red.ClassWarlockSkill$ClassWarlockSkillMonitor;

public class FurmilliarSkill2 extends TimedSkill implements SkillMarker {

    SkillBuilder dotDamageSource;
    
	@Override
	protected void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.inBounds);
	}
	
	@Override
	public void refreshChained() {
		super.refreshChained();
		
	    // This class always implements SkillMarker, so only the fair-fight check decides; on
	    // return nothing is applied and dotDamageSource keeps its earlier value.
	    if (this instanceof SkillMarker && LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
	        return;
	    }
		
		this.dotDamageSource = SkillBuilder.create(this, DamageType.PRIMARY);
				
		Array<? extends BattleUnit> allies;
		
		// Team 2 takes the first-team list, and any other team the second-team list: the side opposite the caster.
		if (this.owner.getTeam() == 2)
		   allies = this.owner.getOwner().getUnits();
		else
		   allies = this.owner.getOwner().getOtherUnits();
		
		for(int i = 0; i < allies.size; i++) {
			float slowAmount = SkillStats.getStatY(this);
			SkillStats.getStatY(this);
			// Example: stat Y of 30 gives a speed factor of 1 - 0.30 = 0.7.
			allies.get(i).addBuff(new FurmilliarSkill2$FurmilliarSlow(this, slowAmount).setDuration(this.getPowerCost()), this.owner);
			allies.get(i).addBuff(new FurmilliarSkill2$FurmilliarDOT(this).setInterval(this.getMaxHits()).setDuration(this.getPowerCost()), this.owner);
		}
		// The monitor is optional; without it the refresh ends here.
		ClassWarlockSkill$ClassWarlockSkillMonitor temp = this.owner.getBuffOfType(ClassWarlockSkill$ClassWarlockSkillMonitor.class);
        if(temp != null) {
            temp.applyDamage(this);
        }
	}
}
