/*
 * A buff on the Bone Baron owner that raises damage by one plus the fraction from stat Z, whenever
 * the dealer passed in holds a BoneBaronChallenge. Otherwise the amount is returned unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BONE_BARRON_Skill1$BoneBaronExtraDamage implements IModifyDamageDealtStage2 {
    private BONE_BARRON_Skill1 skill;

    public BONE_BARRON_Skill1$BoneBaronExtraDamage(BONE_BARRON_Skill1 skill2) {
        this.skill = skill2;
    }

    @Override
    public final float modifyDamage(GameEntity receiver, GameEntity dealer, float amount, AttackContext context, SkillInstance activeSkill) {
        // The check is on the dealer holding the challenge, not on the receiver, and it works the
        // same way for any dealer.
        return dealer.hasBuffOfType(BONE_BARRON_Skill1$BoneBaronChallenge.class) ? amount * (SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)) + 1.0f) : amount;
    }

    @Override
    public final String getLabel() {
        return "Baron Damage Dealt";
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }
}
