package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * An implementation of BuffCopyEffect that checks the target against a
 * SkillInstance before copying the buff.
 */
public final class SkillBuffCopyEffect extends BuffCopyEffect {
    private SkillInstance skillInstance;

    public SkillBuffCopyEffect(LabeledBuff buffTemplate, SkillInstance skillInstance) {
        super(buffTemplate);
        this.skillInstance = skillInstance;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context) {
        // Only a BLOCKED result stops the copy; every other result goes on to the base effect,
        // including its damage check.
        if (BuffHelper.rollBuffResult(target, skillInstance) == BuffResult.BLOCKED) {
            // The target blocks the buff, don't apply
            return;
        }
        super.onHit(source, target, context);
    }
}
