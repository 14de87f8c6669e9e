package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Located event that carries a skill instance and what happened to it.
 */
public class SkillEffectState extends LocatedState {
    private SkillInstance effect;
    private SkillEventType type;

    @Override
    public void reset() {
        // The position and owner are cleared before the skill and type.
        super.reset();
        this.effect = null;
        this.type = null;
    }

    public final void setEffect(SkillInstance skill) {
        this.effect = skill;
    }

    public final SkillInstance getEffect() {
        return this.effect;
    }

    public final void setType(SkillEventType newType) {
        this.type = newType;
    }

    public final SkillEventType getType() {
        return this.type;
    }
}
