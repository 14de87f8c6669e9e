/*
 * One-time victory skill. After triggerVictory, tryActivate returns true until the effect has run.
 * The effect activates one randomly chosen kaiju active attack skill of the owner, which also
 * makes that skill's own tryActivate return false from then on.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class RandomVictorySkill extends CastingSkill {

    private Random random;
    private Array<SkillInstance> candidates;
    private boolean finished;
    private boolean victoryTriggered;

    @Override
    public final void refreshChained() {
        super.refreshChained();

        random = new Random();
        candidates = new Array<SkillInstance>();

        // Candidates are rebuilt on each refresh from the owner's skills that have a kaiju active
        // type and carry AttackSkillMarker.
        for (SkillInstance si : owner.getSkills()) {
            if (KaijuSkillHelper.isKaijuActive(si.getSkill()) && si instanceof AttackSkillMarker) {
                // possible candidate
                candidates.add(si);
            }
        }
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.setEnabled(false);
    }

    @Override
    protected void applyEffect(String event) {

        if (!finished && candidates.size > 0) {
            // Activate a random skill at this point
            int index = random.nextInt(candidates.size);
            // Every candidate must be a KaijuActiveSkill, or this cast throws.
            KaijuActiveSkill skill = (KaijuActiveSkill) candidates.get(index);
            skill.activate();
        }

        // Set even when there were no candidates, so the effect never picks twice.
        finished = true;
    }

    /**
     * force is not read; every call just sets the flag.
     */
    public final void triggerVictory(boolean force) {
        victoryTriggered = true;
    }

    @Override
    public final boolean tryActivate(boolean isBasic) {
        // Can be called repeatedly, but one-time use
        return !finished && victoryTriggered;
    }

    @Override
    protected final float getAnimationDelay() {
        return 0.6f;
    }

    @Override
    protected String getAnimationName() {
        return "victory";
    }
}
