/*
 * A one-shot health watcher. On every update it compares the owner's health with a percentage of
 * max HP taken from stat X. Once health falls below that, it grants an InvincibleBuff, plays the
 * shield effect and removes itself. A BuffHelper roll against the skill source picks stat Y or
 * stat Z as the invincibility length in seconds, and the skill's active level becomes the buff's
 * intensity.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BROOM_GUARD_Skill2$BroomGuardWatcher extends BaseStatus implements IUpdateAwareBuff {
    private BROOM_GUARD_Skill2 skill;
    private SkillInstance skillSource;

    public BROOM_GUARD_Skill2$BroomGuardWatcher(BROOM_GUARD_Skill2 skill,
            SkillInstance skillSource) {
        this.skill = skill;
        this.skillSource = skillSource;
    }

    @Override
	public final void onUpdate(GameEntity target, long delta) {
        // The comparison is strictly below: with 1000 max HP and a 0.3 fraction, 300 health does
        // not trigger but 299 does.
        if (this.skill.owner.getHealth() < this.skill.owner.getMaxHP() *
                SkillInstance.percentToFraction(SkillStats.getStatX(this.skill))) {
            // Any roll result other than BuffResult.NONE picks the stat Y duration; NONE picks
            // stat Z.
            int stacking = BuffHelper.rollUnitBuffResult(this.skill.owner, this.skillSource);
            if (stacking != BuffResult.NONE) {
                this.skill.owner.addBuff(new InvincibleBuff()
                        .setDurationSeconds(SkillStats.getStatY(this.skill))
                        .setIntensity((float) this.skill.getActiveLevel()), target);
            } else {
                this.skill.owner.addBuff(new InvincibleBuff()
                        .setDurationSeconds(SkillStats.getStatZ(this.skill))
                        .setIntensity((float) this.skill.getActiveLevel()), target);
            }

            EventBus.send(EffectFactory.createTargetConfig(this.skill.owner, ParticleEffect2.JanitorKnight_Skill2_Shield));
            // Removing itself after granting the buff stops the trigger from repeating on later
            // updates.
            this.skill.owner.removeBuff(this);
        }
    }

    @Override
    public final String getLabel() {
        return "Broom Guard HP Watcher";
    }

    @Override
    public final boolean isDispellable() {
        return false;
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }
}
