package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GrizzRushAnimCallback
implements a.a.m {
    private GrizzRush owner;
    private BattleUnit target;

    GrizzRushAnimCallback(GrizzRush grizzRush, BattleUnit battleUnit) {
        this.owner = grizzRush;
        this.target = battleUnit;
    }

    /**
     * Push finished: the target can be moved again.
     */
    @Override
    public final void a(int n) {
        this.target.removeBuff(TheGrizzSkill2.immovableBuff);
    }
}
