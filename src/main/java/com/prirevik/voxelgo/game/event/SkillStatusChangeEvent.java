package com.prirevik.voxelgo.game.event;

import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Skill change event
 */
public class SkillStatusChangeEvent extends PooledEvent {
    
    /**
     * The types of change we can track
     */
    public static enum SkillStatusChangeType {
        
        /**
         * A skill has been activated.
         */
        ACTIVATED,
        
        /**
         * An animation event for the skill has been fired
         */
        ANIMATION_EVENT,
        
        /**
         * The skill has been cancelled
         */
        CANCELLED,
        
        /**
         * The skill has been completed
         */
        COMPLETED;
    }
    
    private SkillInstance skill;
    private SkillStatusChangeType changeType;
    
    /**
     * Pooled events get reused, so both fields are cleared here to keep a recycled event from
     * reporting a previous skill or change type.
     */
    @Override
    public void reset() {
        this.skill = null;
        this.changeType = null;
    }
    
    public final void setSkill( SkillInstance skill ) {
        this.skill = skill;
    }
    
    public final SkillInstance getSkill() {
        return this.skill;
    }
    
    public final void setChangeType( SkillStatusChangeType type ) {
        this.changeType = type;
    }
    
    public final SkillStatusChangeType getChangeType() {
        return this.changeType;
    }

    /**
     * The unit whose skill changed; none while no skill is set.
     */
    @Override
    public final Object getOwner() {
        return this.skill != null ? this.skill.getOwnerUnit() : null;
    }
}
