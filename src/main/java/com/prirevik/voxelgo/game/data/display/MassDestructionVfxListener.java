/*
 * Turns named animation events of one battle unit into particle effects sent to the EventBus. Each
 * event name is compared, ignoring case, against a fixed series of names. A match sends one or two
 * EffectFactory target configurations and then returns at once, so at most one branch runs per
 * event. Nothing is sent when the unit is not visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MassDestructionVfxListener extends AnimationEventAdapter {
    /**
     * The unit every effect is anchored to and whose visibility gates all events; it is assigned
     * once in the constructor.
     */
    final BattleUnit unit;

    MassDestructionVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // Returning here before any comparison means a hidden unit sends no effects at all.
        if (!this.unit.isVisible()) {
            return;
        }
          // This send passes 0.60 as the fifth argument, where every other send in this listener
          // passes 1.0.
          if (s.equalsIgnoreCase("victory_fx")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "HitLocation", ParticleEffect2.MassDestruction_Victory_Blast, -1.0f, 0.60f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill1_slam")) {
              // One dust effect is sent per weapon tip. Only the second send has its first flag
              // true; both have the last flag true.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill1_Dust, -1.0f, 1.0f, false, true));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.MassDestruction_Skill1_Dust, -1.0f, 1.0f, true, true));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill2_lavafloor")) {
              // The lava floor is sent first, then the embers, both at the unit's own anchor. Only
              // the floor has the last flag true.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_LavaFloor, -1.0f, 1.0f, false, true));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_Ember, -1.0f, 1.0f, false, false));
              return;
          }

          // Whole-string matching keeps "vfx_punch" from matching "vfx_punch2" or "vfx_punch3".
          // The three punches send the same ember effect: punch and punch3 at the "WeaponTIp_2"
          // string, punch2 at "WeaponTip_1".
          if (s.equalsIgnoreCase("vfx_punch")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_punch2")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_punch3")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTIp_2", ParticleEffect2.MassDestruction_Skill2_EmberPunch, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill2_hit")) {
              // This sends the same lava floor as vfx_skill2_lavafloor, paired with the enemy
              // ember effect in place of the plain one.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_LavaFloor, -1.0f, 1.0f, false, true));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "MassDestruction", ParticleEffect2.MassDestruction_Skill2_EmberEnemy, -1.0f, 1.0f, false, false));
              return;
          }
    }
}
