/*
 * Watches the owner of a WanderingSwordSkill2 on every update. When the owner is stunned, its
 * health is at or below the skill's Z fraction of max HP, and the skill can cast, it drops the
 * owner's pending actions, removes the stun and activates the skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class WanderingSwordSkill2$MeditationStunTriggerBuff extends SkillStatus<WanderingSwordSkill2> {

    @Override
    public void onUpdate(GameEntity buffedUnit, long delta) {
        super.onUpdate(buffedUnit, delta);

        // All three checks must pass. Example: at 300 of 1000 HP the ratio is 0.3, so a Z of 0.35
        // passes and a Z of 0.25 does not.
        if (this.skill.owner.hasBuffOfType(SimpleStunBuff.class)
                && this.skill.owner.getHealth() / this.skill.owner.getMaxHP() <= SkillStats.getStatZ(this.skill)
                && this.skill.canCast(false, true, true)) {

            this.skill.owner.clearActions(false);

            // Clear stun
            this.skill.owner.removeBuffsOfType(SimpleStunBuff.class);
            // Skill2
            this.skill.activate(true);
        }
    }
}
