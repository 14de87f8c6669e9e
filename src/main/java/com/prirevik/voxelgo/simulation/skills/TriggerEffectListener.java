/*
 * An animation listener for StoickSkill2. On any event whose name ends with trigger_effect, it
 * applies the skill's crowd control and sends an EFFECT_TRIGGERED skill event; other events are
 * ignored.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SkillEventType;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public final class TriggerEffectListener extends AnimationEventAdapter {

    private StoickSkill2 skill;

    protected TriggerEffectListener(StoickSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onEvent(String event, String param) {
        if (event.endsWith("trigger_effect")) {
            // A skill that is not casting only causes a warning to be logged; the crowd control
            // and the event below still run.
            if (!skill.isCasting()) {
                SkillInstance.LOG.warn("trigger_effect event listener for " + skill.skill
                        + " was invoked but the skill is not updating. " + "Listener may have not been removed");
            }
            skill.applyCrowdControl();
            EventBus.send(EffectFactory.createSkillEvent(skill.owner, skill, SkillEventType.EFFECT_TRIGGERED));
        }
    }
}
