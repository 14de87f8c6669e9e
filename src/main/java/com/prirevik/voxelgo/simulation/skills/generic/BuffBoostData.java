/*
 * Holds the buff class and two flags that BuffBoostSkill and AreaBuffBoostSkill read when creating
 * and handing out buffs. Setters return this so calls can be chained.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.LabeledBuff;

public final class BuffBoostData {
	
    /**
     * Read by createBuff: when false, BaseStatus buffs are made non-removable.
     */
    boolean chainable;
    Class<? extends LabeledBuff> buffType;
    private boolean autoDisabled;
    
    public BuffBoostData(Class<? extends LabeledBuff> buffType) {
        this.autoDisabled = false;
        this.chainable = false;
        this.buffType = buffType;
    }
    
    public final BuffBoostData setAutoDisabled(boolean onOff) {
    	autoDisabled = onOff;
    	return this;
    }

    /**
     * Returns the chainable field.
     */
    public final boolean isNoSourceRequired() {
        return chainable;
    }
    
    /**
     * Sets the same chainable field that createBuff checks.
     */
    public final BuffBoostData setNoSourceRequired(boolean onOff) {
        chainable = onOff;
        return this;
    }
    
    public final boolean isAutoDisabled() {
      return autoDisabled;
    }
    
}
