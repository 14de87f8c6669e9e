/*
 * Second-stage damage modifier that scales only limited attacks by one minus the reduction.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class DOTProtection extends BaseStatus implements IModifyDamageDealtStage2 {

    private float reduction;

    public DOTProtection(float reduction) {
        this.reduction = reduction;
    }

    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance skill) {
        // A reduction of 0.4 turns 100 into 60, and attacks that are not limited keep their
        // amount.
        return attack.isLimited() ? amount * (1.0f - reduction) : amount;
    }

}
