package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Located event that carries a skill instance and its level.
 */
public class SkillEffectState extends LocatedState {
    private SkillInstance effect;
    private int level;

    @Override
    public void reset() {
        // The position and owner are cleared before the skill and level.
        super.reset();
        this.effect = null;
        this.level = 0;
    }

    public final void setEffect(SkillInstance skill) {
        this.effect = skill;
    }

    public final SkillInstance getEffect() {
        return this.effect;
    }

    public final void setLevel(int newLevel) {
        this.level = newLevel;
    }

    public final int getLevel() {
        return this.level;
    }
}
