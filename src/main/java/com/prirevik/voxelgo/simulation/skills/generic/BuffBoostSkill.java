/*
 * Adds a buff of a configured class to the owner. onObject must first supply the BuffBoostData.
 * createBuff instantiates the class by reflection, links it to this skill and sets its
 * removability. refreshChained applies the result, except for marker buffs while the owner has
 * fair fight.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IGenericSkillStatus;
import com.prirevik.voxelgo.game.buff.ISourceAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2;
import com.prirevik.voxelgo.simulation.skills.LionKnightSkill2$LionKnightFairFight;

public class BuffBoostSkill extends TimedSkill {
	
	protected BuffBoostData buffData;
	
	@Override
	public void refreshChained() {
        LabeledBuff aspect = createBuff();
        // A null buff means instantiation failed and was already logged; nothing is added.
        if (aspect == null)
            return;

        // Marker buffs are withheld while the owner has fair fight.
        if (aspect instanceof SkillMarker) {
            if (LionKnightSkill2$LionKnightFairFight.hasFairFight(this.owner)) {
                return;
            }
        }

        if (aspect instanceof ISourceAwareBuff) {
            ((ISourceAwareBuff)aspect).onSourceSet(owner);
        }

        owner.addBuff(aspect, owner);
	}
	
	protected final LabeledBuff createBuff() {
		LabeledBuff result = null;
        try {
            // Reflective creation needs an accessible no-argument constructor; on failure the
            // error is logged and null is returned.
            result = buffData.buffType.newInstance();
        } catch(InstantiationException | IllegalAccessException ex) {
            LOG.error("Problem creating a new buff of type " + buffData.buffType, ex);
        }
        
        if (result == null) {
        	return null;
        }

        if (result instanceof IGenericSkillStatus) {
            ((IGenericSkillStatus)result).withSkill(this);
        }

        // Non-chainable data makes BaseStatus buffs non-removable; other buff types are left as
        // they are.
        if (!buffData.chainable) {
        	if (result instanceof BaseStatus) {
        		((BaseStatus)result).setRemovable(false);
        	}
        }

        return result;
	}

    @Override
    protected final void onObject(Object obj) {
        super.onObject(obj);
        
        // Any other data object is rejected with IllegalArgumentException, so buffData is only
        // ever a BuffBoostData.
        if (!(obj instanceof BuffBoostData)) {
            throw new IllegalArgumentException("BuffBoostSkill requires BuffBoostData");
        }
        
        buffData = (BuffBoostData)obj;
    }

}
