/*
 * Projectile effect that, once the base collision check passes, puts a sleep status on the hit
 * target with a set duration and a set number of hits, and reports the collision as accepted.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;

final class WileCoyoteSleepHitListener extends BaseProjectileEffect {
    private WileECoyoteSkill2 skill;

    WileCoyoteSleepHitListener(WileECoyoteSkill2 skill) {
        this.skill = skill;
    }

    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 hitLocation) {
        if (!super.canCollide(projectile, source, target, hitLocation)) {
            return false;
        }

        long duration = this.skill.getEffectDuration();
        int sleepTime = (int) SkillStats.getStatY(this.skill);

        // When a chained skill is present it supplies both the duration and the hit count instead
        // of this skill; the stat is truncated, so 2.9 gives 2 hits.
        boolean champNearby = this.skill.chainedSkill != null;
        if (champNearby) {
            duration = this.skill.chainedSkill.getEffectDuration();
            sleepTime = (int) SkillStats.getStatY(this.skill.chainedSkill);
        }
        WileECoyoteSkill1$WileECoyoteSleep sleepStatus = new WileECoyoteSkill1$WileECoyoteSleep();
        sleepStatus.setHitsRemaining(sleepTime).setDuration(duration);
        target.addBuff(sleepStatus, this.skill.owner);

        return true;
    }
}
