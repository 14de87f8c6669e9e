package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GrizzRushImpactCallback
implements a.a.m {
    private GrizzRush owner;
    private BattleUnit target;

    GrizzRushImpactCallback(GrizzRush grizzRush, BattleUnit battleUnit) {
        this.owner = grizzRush;
        this.target = battleUnit;
    }

    /**
     * Chase finished at the wall: apply the impact now.
     */
    @Override
    public final void a(int n) {
        this.owner.onImpact(this.target);
    }
}
