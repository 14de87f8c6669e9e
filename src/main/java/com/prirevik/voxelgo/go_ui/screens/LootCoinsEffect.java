/*
 * Tween callback that, each time it fires, plays a coin sound and scatters three gold popups
 * around a unit's hit location through the battle screen's scene renderer. The screen, unit and
 * slot are fixed at construction, and each Vector3 used is taken from the pool and returned within
 * the same onEvent call.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.GdxPools;

final class LootCoinsEffect implements TweenCallback {

    private BattleAttackScreen screen;
    private BattleUnit unit;
    private int slot;

    LootCoinsEffect(BattleAttackScreen screen, BattleUnit unit, int slot) {
        this.screen = screen;
        this.unit = unit;
        this.slot = slot;

    }

    @Override
    public void onEvent(int value, BaseTween<?> source) {
        // Pooled vectors are freed before returning; showGoldPopup must not keep the reference.
        Vector3 hitPosition = GdxPools.obtainVector3().set(this.unit.getPosition());
        // hitPosition starts at the unit's position and is handed to getNodeTransform with the
        // HitLocation node name before the popups are placed around it.
        ProjectileSpawner.getNodeTransform(this.unit.getModel(), hitPosition, null, "HitLocation");
        this.screen.audioSettings.playRandomVariant("loot_coins_appear_1");
        for(int i = 0; i < 3; ++i) {
            Vector3 offsetHit = GdxPools.obtainVector3().set(hitPosition);
            // Each axis gets an independent uniform offset in the range -25 to 25, so popups land
            // within a 50-unit cube centred on the hit point.
            offsetHit.x += MathUtils.random(-25.0F, 25.0F);
            offsetHit.y += MathUtils.random(-25.0F, 25.0F);
            offsetHit.z += MathUtils.random(-25.0F, 25.0F);
            // Only the first popup carries the slot; the other two pass 0.
            if (i == 0) {
                this.screen.sceneRenderer.showGoldPopup(offsetHit, this.slot, this.screen.attackPanel);
            } else {
                this.screen.sceneRenderer.showGoldPopup(offsetHit, 0, this.screen.attackPanel);
            }
            GdxPools.freeVector3(offsetHit);
        }
        GdxPools.freeVector3(hitPosition);
    }
}
