/*
 * Turns animation event names from one battle unit into effect messages on the event bus. onEvent
 * returns at once for a hidden unit, then compares the name case-insensitively with "glow",
 * "blizzard" and "sparkle". The first match sends one target config and returns, and any other
 * name sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Maps this unit's animation events to attached effects on bones prefixed "Narwhal_".
 */
final class NarwhalVfxListener extends AnimationEventAdapter {
    /**
     * Fixed at construction and read on every event for both the visibility check and each effect.
     */
    final BattleUnit unit;

    NarwhalVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // Events for a unit that is not visible are dropped before any name check.
        if (!this.unit.isVisible()) {
            return;
        }

        if (s.equalsIgnoreCase("glow")) {
              // Glow and sparkle share the "Narwhal_WeaponTip_1" bone; only the blizzard uses
              // "Narwhal_Narwhal".
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Narwhal_WeaponTip_1", ParticleEffect2.Narwhal_Attack_Glow, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("blizzard")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Narwhal_Narwhal", ParticleEffect2.Narwhal_Skill1_Blizzard, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("sparkle")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Narwhal_WeaponTip_1", ParticleEffect2.Narwhal_Skill2_Sparkle, -1.0f, 1.0f, true, true));
              return;
          }
    }
}
