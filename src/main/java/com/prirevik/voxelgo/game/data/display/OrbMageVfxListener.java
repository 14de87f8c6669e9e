/*
 * Turns named animation events of one battle unit into particle effects sent on the EventBus.
 * Event names are compared, ignoring case, in a fixed order. A match sends one or more
 * EffectFactory target configurations and then returns, so only the first matching branch runs. A
 * unit that is not visible sends nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class OrbMageVfxListener extends AnimationEventAdapter {
    /**
     * The unit that anchors every effect, including the five orb points, and whose visibility
     * gates all events; it is set once in the constructor.
     */
    final BattleUnit unit;

    OrbMageVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // This check comes first, so events on an invisible unit send no effects at all.
        if (!this.unit.isVisible()) {
            return;
        }

        // vfx_projectile and vfx_release_flash send the same release effect. This one is at the
        // palm with the last flag false; the flash is at the thumb with the last flag true.
        if (s.equalsIgnoreCase("vfx_projectile")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.OrbMage_attack_release, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_release_flash")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Thumb_Skn_J", ParticleEffect2.OrbMage_attack_release, -1.0f, 1.0f, true, true));
              return;
          }

          // Matching stops at this branch for "vfx_orb_trail". It sends one glow trail per orb
          // point, five sends in the order 01, 03, 05, 02, 04, all with the first flag true.
          if (s.equalsIgnoreCase("vfx_orb_trail")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Orb_Skn_01_J", ParticleEffect2.OrbMage_skill1_orb_glow_trail, -1.0f, 1.0f, true, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Orb_Skn_03_J", ParticleEffect2.OrbMage_skill1_orb_glow_trail, -1.0f, 1.0f, true, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Orb_Skn_05_J", ParticleEffect2.OrbMage_skill1_orb_glow_trail, -1.0f, 1.0f, true, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Orb_Skn_02_J", ParticleEffect2.OrbMage_skill1_orb_glow_trail, -1.0f, 1.0f, true, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "Orb_Skn_04_J", ParticleEffect2.OrbMage_skill1_orb_glow_trail, -1.0f, 1.0f, true, false));
              return;
          }

          // The flash release comes from the left palm, the same anchor and flags as the
          // vfx_projectile effect.
          if (s.equalsIgnoreCase("vfx_skill1_flash_release")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.OrbMage_skill1_flash_release, -1.0f, 1.0f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_orb_trail")) {
              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Orb_Skn_01_J", "skill1_trail", 1.0f));

              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Orb_Skn_02_J", "skill1_trail", 1.0f));

              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Orb_Skn_03_J", "skill1_trail", 1.0f));

              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Orb_Skn_04_J", "skill1_trail", 1.0f));

              EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "Orb_Skn_05_J", "skill1_trail", 1.0f));
              return;
          }
    }
}
