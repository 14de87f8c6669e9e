/*
 * Channels the skill1 clips. The target is picked when the channel begins. Each trigger then
 * damages it, or every unit in targets when no single target is set, using projectiles when the
 * skill element is set and not NONE, and direct damage otherwise.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

public class Skill1ChannelingSkill extends ChannelingSkill {

    @Override
    protected final void onChannelBegin() {
        updateTarget(false);
    }

    @Override
    protected void onTargetReady() {
        // No single target: projectiles are launched one per listed target, while direct damage is
        // applied to the whole list in one call.
        if (this.getTarget() == null) {
            if (getSkillElement() != null && getSkillElement() != AttackVariant.NONE) {
                for (int i = 0; i < targets.size; i++) {
                    ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), targets.get(i), null, channelDamageSource);
                }
            } else {
                CombatHelper.doDamage(owner, channelDamageSource, targets);
            }
        } else if (getSkillElement() != null && getSkillElement() != AttackVariant.NONE) {
            ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), target, null, channelDamageSource);
        } else {
            CombatHelper.doDamage(owner, channelDamageSource, target);
        }
    }

    @Override
    protected final String getEndAnimation() {
        return "skill1end";
    }

    @Override
    protected final String getStartAnimation() {
        return "skill1start";
    }

    @Override
    protected final String getLoopAnimation() {
        return "skill1loop";
    }

}
