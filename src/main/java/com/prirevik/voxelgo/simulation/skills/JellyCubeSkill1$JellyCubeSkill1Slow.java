/*
 * Slow that scales damage and speed by 1 minus the given amount, so 0.25 gives 0.75 for both. Any
 * other JellyCubeSkill1Slow counts as the same buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class JellyCubeSkill1$JellyCubeSkill1Slow extends Slow {

    private JellyCubeSkill1 skill;

    public JellyCubeSkill1$JellyCubeSkill1Slow(JellyCubeSkill1 skill, float slowAmount) {
        super(1.0f - slowAmount, 1.0f - slowAmount);
        this.skill = skill;
    }

    @Override protected boolean isSameBuff(LabeledBuff b, GameEntity ownerEntity) {
        // Checked first, so a JellySlimeDebuff is never matched, even if it is also a
        // JellyCubeSkill1Slow.
        if (b instanceof JellyCubeSkill2$JellySlimeDebuff) {
            return false;
        }
        return b instanceof JellyCubeSkill1$JellyCubeSkill1Slow;
    }

}
