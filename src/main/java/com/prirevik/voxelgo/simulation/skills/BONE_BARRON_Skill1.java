/*
 * A cast skill that gives a challenge to a single enemy at a time. applyEffect removes any
 * BoneBaronChallenge from every enemy in bounds, puts a new one on the target and deals the
 * skill's damage. refreshChained sets the multiplier from the chained skill's stat X, adds a
 * BoneBaronExtraDamage buff to the owner, and looks up the BONE_BARRON_2 skill as partner. The
 * challenge's onDeath needs that partner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class BONE_BARRON_Skill1 extends CastingSkill {
    /**
     * Package-level so that BoneBaronChallenge can read it; it stays null until refreshChained has
     * run.
     */
    BONE_BARRON_Skill2 partner;

    @Override
    protected final void applyEffect(String node) {
        // only one enemy can hold the challenge at a time
        Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.owner);
        for (int i = 0; i < allies.size; i++) {
            allies.get(i).removeBuffsOfType(BONE_BARRON_Skill1$BoneBaronChallenge.class);
        }
        // The pooled enemy list is returned to the pool only after the loop has finished with it.
        TargetSelector.freeArray(allies);
        // The new challenge is added after the clearing loop, so the target keeps it even if it
        // was one of the enemies just cleared.
        this.target.addBuff(new BONE_BARRON_Skill1$BoneBaronChallenge(this), this.owner);
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (this.chainedSkill != null) {
            this.damageSource.setMultiplier(SkillStats.getStatX(this.chainedSkill));
        }
        this.owner.addBuff(new BONE_BARRON_Skill1$BoneBaronExtraDamage(this), this.owner);
        // The cast assumes that the skill found for BONE_BARRON_2 is a BONE_BARRON_Skill2.
        this.partner = (BONE_BARRON_Skill2) this.owner.findSkill(AbilityType.BONE_BARRON_2);
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
