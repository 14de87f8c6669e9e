/*
 * Casting skill that queues delayed targeted effects on back-row enemies. A cast sorts targets by
 * threat and sets remaining to 0 on the tasks kept from the previous cast, then clears that list.
 * It picks every target when a chained skill exists, or else only the last one after sorting.
 * Unsuitable units are dropped, and one targeted effect using blockerFactory is queued per
 * remaining unit. refreshChained must run first, since it builds damageSource and blockerFactory.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffApplier;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.SoundCallback;

import java.util.ArrayList;

public class GATE_KEEPER_Skill2 extends CastingSkill {

    ArrayList<PortalArchitectPortalTask> portalBuffs;
    private SoundCallback blockerFactory;
    
    PortalSpawnCollision portalBlocker = new PortalSpawnCollision(this);
    
    public GATE_KEEPER_Skill2() {
    	portalBuffs = new ArrayList<PortalArchitectPortalTask>();
    }
    
    @Override
    public void refreshChained() {
    	damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    	damageSource.addListener(new GateKeeperShieldListener(this));
    	if (this.chainedSkill != null) {
    		damageSource.fixedDamage(SkillStats.getStatX(this.chainedSkill));
    		
    	}
    	damageSource.addListener(new BuffApplier(IShieldBuff.class));
    	blockerFactory = new GateKeeperPortalCallback(this);
    	
        // onInit runs last, after damageSource and blockerFactory are in place.
        super.onInit();
    }
    
    @Override
    protected void applyEffect(String visualEffect) {
    	targets.sort(this.threatOrder);
        for (PortalArchitectPortalTask buff : portalBuffs) {
            buff.remaining = 0;
        }
        portalBuffs.clear();
        
        // Needs at least one target when there is no chained skill, since it then takes index size
        // - 1.
        ArrayList<BattleUnit> units = new ArrayList<BattleUnit>();
        
        if (this.chainedSkill != null)
        	for (BattleUnit target : targets) units.add(target);
        else
        	units.add(targets.get(targets.size - 1));
        int delayMS = 0;
        // Drop missing units, units whose skill range is below 600, and speed-buffed or untargetable units.
        for (int ii = 0; ii < units.size(); ii++) {
	    	BattleUnit unit = (BattleUnit)units.get(ii);
	    	// After each removal, ii-- makes the loop look at slot ii again, where the following
	    	// unit has shifted.
	    	if (unit == null || unit.getGenericSkill() == null) {
	    		units.remove(unit);
	    		ii--;
	    		continue;
	    	}else {
		        float range = unit.getGenericSkill().getRange();
		        // Only ranges in [0, 600) are dropped: 450 goes, 600 stays, and a negative range
		        // is kept.
		        if (range < 600.0F && range >= 0) {
		            units.remove(unit);
		            ii--;
		            continue;
		        }
	    	}
	    	if (unit.hasBuffOfType(DragonHeirSkill0.DragonHeirMeleeSpeedBuff.class) || unit.hasBuffOfType(UntargetableBuff.class)) {
	            units.remove(unit);
	            ii--;
	            continue;
	    	}
        }
        for (BattleUnit target : units) {
            // Portals are staggered 150 ms apart.
            owner.addQueuedAction(SimulationFactory.createTargetedEffect(owner, target, delayMS, blockerFactory));
            // Delays run 0, 150 and 300 ms for three units, in the order left after filtering.
            delayMS += 150;
        }
    }

    @Override
    protected void clearPrimaryTargeting() {
    	super.clearPrimaryTargeting();
        // Clears any picker set by the base setup before adding the in-bounds and back-row
        // filters.
        primaryProfile.setPicker((TargetPicker) null);
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.addFilter(TargetPredicates.backRow);
    }

	@Override
	protected String getAnimationName() {
		return "skill2";
	}
}
