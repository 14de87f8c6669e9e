/*
 * Fires snail particle effects on the EventBus in response to animation event names, compared
 * without case, and only while the unit is visible. The branches form an if-else chain, so each
 * event runs at most one branch, and names outside the chain are ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SnailVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SnailVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
       if ( !unit.isVisible() ) {
          return;
       }
       // The keys green sparks and green spit contain a space, so the animation must send them
       // with that space to match.
       if ( eventKey.equalsIgnoreCase("green sparks")) {
          EventBus.send(EffectFactory.createTargetConfig(unit, "Shell_Skn_J", ParticleEffect2.Snail_Victory_Sparks, -1.0f, 1f, true, true));
          EventBus.send(EffectFactory.createTargetConfig(unit, "Snail_BodyMesh", ParticleEffect2.Snail_Exhaust_Smoke, -1, 1.0f, true, true));
       }
       else if (eventKey.equalsIgnoreCase("green spit"))
       {
          // Both green branches send the exhaust smoke effect. Here it goes first, ahead of the
          // spit and the glow.
          EventBus.send(EffectFactory.createTargetConfig(unit, "Snail_BodyMesh", ParticleEffect2.Snail_Exhaust_Smoke, -1, 1.0f, true, true));
          EventBus.send(EffectFactory.createTargetConfig(unit, "Tongue_Skn_J", ParticleEffect2.Snail_Skill1_Spit, -1.0f, 1f, true, true));
          EventBus.send(EffectFactory.createTargetConfig(unit, "Snail", ParticleEffect2.Snail_Skill1_Glow, -1.0f, 1f, true, true));
       }
       else if (eventKey.equalsIgnoreCase("smoke"))
       {
          EventBus.send(EffectFactory.createTargetConfig(unit, "Snail_BodyMesh", ParticleEffect2.Snail_Defeat_Smoke, -1, 1f, true, true));
       }
    }   
}
