/*
 * Silence debuff tied to a ClassSpellwardSkill. Its behaviour is inherited from SilenceDebuff, and
 * the skill reference is only stored.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;

public class ClassSpellwardSkill$SpellwardSilence extends SilenceDebuff {
    private ClassSpellwardSkill skill;

    public ClassSpellwardSkill$SpellwardSilence(ClassSpellwardSkill skill) {
        super();
        this.skill = skill;
    }
}
