/*
 * A tween callback at the end of the charger's chase sequence that applies the stored rush's
 * impact, damage and effects, against the pushed unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GrizzRushImpactCallback
implements aurelienribon.tweenengine.TweenCallback {
    private GrizzRush owner;
    private BattleUnit target;

    GrizzRushImpactCallback(GrizzRush grizzRush, BattleUnit battleUnit) {
        this.owner = grizzRush;
        this.target = battleUnit;
    }

    @Override
    public final void onEvent(int n, aurelienribon.tweenengine.BaseTween<?> source) {
        this.owner.onImpact(this.target);
    }
}
