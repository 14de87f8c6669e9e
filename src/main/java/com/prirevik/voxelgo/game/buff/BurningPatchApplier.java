/*
 * Hit listener that sends one event through EventBus for every hit: a timing state that puts the
 * burning-patch ground particle effect on the hit target. The attacker and the attack context are
 * not used.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class BurningPatchApplier implements HitListener {

    @Override
    public void onHit(GameEntity ent, GameEntity target, AttackContext context) {
        EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.Dragonkin_Skill1_burning_patch_ground, 500L, true, false, 0.75f));
    }
}
