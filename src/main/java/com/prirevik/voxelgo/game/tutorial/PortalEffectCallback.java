/*
 * Tween callback that, when fired, stops the target battle unit's current actions and gives it a
 * looping portal particle effect at its base.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PortalEffectCallback
implements TweenCallback {
    private IntroTutorial owner;
    private BattleUnit target;

    PortalEffectCallback(IntroTutorial owner, BattleUnit target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onEvent(int uniqueID, BaseTween<?> source) {
        this.target.clearActions(true);
        // The unit is passed as both the holder and the source of the particle status.
        ParticleStatus particle = new ParticleStatus(ParticleEffect2.Portal_Looping, HitLocation.UNIT_BASE);
        this.target.addBuff(particle, this.target);
    }
}
