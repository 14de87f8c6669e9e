/*
 * Animation listener that acts only on events whose names end in trigger_effect. For each one, it
 * warns if the skill isn't casting, then runs the skill's trigger effect. It may finish the skill,
 * then counts the hit and posts an effect-triggered event for the owner.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SkillEventType;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

public final class TriggerEffectListener extends AnimationEventAdapter {
    private CountedSkill skill;

    protected TriggerEffectListener(CountedSkill casted) {
        this.skill = casted;
    }

    /**
     * The action associated with this ability was invoked by the animation.
     */
    @Override
    public final void onEvent(String eventName, String intParam) {
        if (eventName.endsWith("trigger_effect")) {
            if (!this.skill.isCasting()) {
                SkillInstance.LOG.warn("trigger_effect event listener for " + this.skill.skill + " was invoked but the skill is not updating. Listener may have not been removed");
            }
            skill.onTriggerEffect(eventName, intParam);
            // remainingHits is read before it is incremented, so finishing can only happen on an
            // event that finds it at zero and when the skill agrees it should finish.
            if (skill.remainingHits == 0 && skill.shouldFinish()) {
                skill.onFinish();
            }
            skill.remainingHits++;
            EventBus.send(EffectFactory.createSkillEvent(skill.owner, skill, SkillEventType.EFFECT_TRIGGERED));
        }
    }
}
