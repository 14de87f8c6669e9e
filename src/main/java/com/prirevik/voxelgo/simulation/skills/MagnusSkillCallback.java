/*
 * A tween callback for MARVELOUS_MAGNUS_Skill2 that acts when its tween fires. It builds fixed
 * damage from the target's max HP scaled by the fraction given for stat Y. It stores that builder
 * in the skill's bonusBuffHolder and deals the damage to the target. It then gives the target an
 * ally bonus basic attack buff. If the skill has a chained skill and the target carries a cursed
 * buff, the target also gets an InvincibleBuff lasting the chained skill's power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class MagnusSkillCallback implements TweenCallback {
    private MARVELOUS_MAGNUS_Skill2 owner;

    MagnusSkillCallback(MARVELOUS_MAGNUS_Skill2 skill) {
        owner = skill;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // The amount is fixed when the tween fires, so it uses the target's max HP at that moment.
        // The builder overwrites whatever bonusBuffHolder held before.
        owner.bonusBuffHolder = SkillBuilder.fixedDamage(owner.target.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatY(owner)));
        CombatHelper.doDamage(owner.owner, owner.target, owner.bonusBuffHolder, owner);
        owner.target.addBuff(new MARVELOUS_MAGNUS_Skill2$MagnusAllyBonusBasicAttack(owner), owner.owner);
        if (owner.chainedSkill != null && owner.target.hasBuffOfType(ICursed.class)) {
            // The invincibility buff names the target itself as its source, while the other buffs
            // name the skill owner.
            owner.target.addBuff(new InvincibleBuff().setDuration(owner.chainedSkill.getPowerCost()), owner.target);
        }

    }
}
