/*
 * A debuff that BONE_BARRON_Skill1 puts on the enemy it challenges. Every update it sets the
 * holder's threat to 100, so any other change to that threat lasts at most until the next update.
 * When the dealer passed in is the skill's owner, modifyDamage scales the amount by one minus the
 * fraction from stat Y. When the holder dies while the chained skill, the partner and a living
 * owner all exist, it advances the stack on the owner's BoneBaronHPTracker.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BONE_BARRON_Skill1$BoneBaronChallenge implements IDeathAwareBuff, IModifyDamageDealtStage2, IUpdateAwareBuff {
    private BONE_BARRON_Skill1 skill;

    public BONE_BARRON_Skill1$BoneBaronChallenge(BONE_BARRON_Skill1 skill2) {
        this.skill = skill2;
    }

    @Override
    public final void onUpdate(GameEntity holder, long delta) {
        holder.setThreat(100.0f);
    }

    @Override
    public final float modifyDamage(GameEntity receiver, GameEntity dealer, float amount, AttackContext context, SkillInstance activeSkill) {
        // Any dealer other than the skill owner passes through unchanged.
        return dealer == this.skill.owner ? amount * (1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(this.skill))) : amount;
    }

    @Override
    public final void onDeath(GameEntity e, boolean naturalDeath) {
        // The partner is set in the skill's refreshChained, so a death before that refresh
        // advances nothing.
        if (this.skill.chainedSkill != null && this.skill.partner != null && this.skill.owner != null && this.skill.owner.isAlive()) {
            this.skill.owner.getBuffOfType(BONE_BARRON_Skill2$BoneBaronHPTracker.class).advanceStack();
        }
    }

    @Override
    public final String getLabel() {
        return "Bone Baron Challenge";
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }
}
