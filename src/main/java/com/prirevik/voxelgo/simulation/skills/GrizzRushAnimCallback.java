/*
 * A tween callback at the end of the victim's push sequence that removes the immovable buff, so
 * the pushed unit can be moved normally again.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class GrizzRushAnimCallback
implements aurelienribon.tweenengine.TweenCallback {
    private GrizzRush owner;
    private BattleUnit target;

    GrizzRushAnimCallback(GrizzRush grizzRush, BattleUnit battleUnit) {
        this.owner = grizzRush;
        this.target = battleUnit;
    }

    @Override
    public final void onEvent(int n, aurelienribon.tweenengine.BaseTween<?> source) {
        this.target.removeBuff(TheGrizzSkill2.immovableBuff);
    }
}
