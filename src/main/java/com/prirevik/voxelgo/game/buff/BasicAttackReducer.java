/*
 * First-stage damage modifier that cuts only pinned attacks by a fixed fraction and leaves all
 * others unchanged.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BasicAttackReducer extends BaseStatus implements IModifyDamageDealtStage1, ISoloStatus, IUnclearableBuff, LabeledBuff {

    private float reduction;

    public BasicAttackReducer(float reduction) {
        this.reduction = reduction;
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance skill) {
        float result = amount;
        if (attack.isPinned()) {
            // A reduction of 0.25 turns 100 into 75. A reduction above 1 would give a negative
            // result, which the next check clamps to 0.
            result = amount * (1.0f - reduction);
            if (result < 0.0f) {
                result = 0.0f;
            }
        }
        return result;
    }

}
