/*
 * Turns named animation events of one battle unit into particle effects. Each event name is
 * compared, ignoring case, in a fixed order. A match sends one or two EffectFactory target
 * configurations to the EventBus and then returns, so one event never triggers two branches.
 * Hidden units send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class MotherNatureVfxListener extends AnimationEventAdapter {
    /**
     * The unit whose points anchor every effect and whose visibility gates every event; it is set
     * once in the constructor.
     */
    final BattleUnit unit;

    MotherNatureVfxListener(final BattleUnit finalUnit) {
        super();
        this.unit = finalUnit;
    }

    @Override
    public final void onEvent(final String s, final String s2) {
        // This check runs first, so no effect is sent while the unit is invisible.
        if (!this.unit.isVisible()) {
            return;
        }

        // The same leaf twirl is sent to both palms, left then right, with 0.5 as the fifth
        // argument instead of 1.0.
        if (s.equalsIgnoreCase("victory_glowing_hands")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.MotherNature_Victory_LeafTwirl, -1.0f, 0.5f, false, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Palm_Skn_J", ParticleEffect2.MotherNature_Victory_LeafTwirl, -1.0f, 0.5f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("wind_summon")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Palm_Skn_J", ParticleEffect2.MotherNature_BasicAttack_LeafSummon, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("staff_strike")) {
              // This passes 0.70 as the fifth argument, while staff_load, at the same tip and with
              // the same flags, passes 1.0.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.MotherNature_BasicAttack_StaffStrike, -1.0f, 0.70f, true, false));
              return;
          }

          if (s.equalsIgnoreCase("staff_load")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.MotherNature_BasicAttack_Leafblast, -1.0f, 1.0f, true, false));
              return;
          }

          // The staff effect is sent first, then the five-burst at the left thumb. vfx_skill1_ball
          // sends only that second effect, so the burst can also fire without the staff pulse.
          if (s.equalsIgnoreCase("vfx_skill1_staffpulse")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip_1", ParticleEffect2.MotherNature_Skill1_OnStaff, -1.0f, 1.0f, true, false));
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Thumb_Skn_J", ParticleEffect2.MotherNature_Skill1_5burst, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill1_ball")) {
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Thumb_Skn_J", ParticleEffect2.MotherNature_Skill1_5burst, -1.0f, 1.0f, false, false));
              return;
          }

          if (s.equalsIgnoreCase("vfx_skill2_staff")) {
              // This is the only send in this listener whose last flag is true; all others pass
              // false there.
              EventBus.send(EffectFactory.createTargetConfig(this.unit, "MotherNature", ParticleEffect2.MotherNature_Skill2_Swirls, -1.0f, 1.0f, false, true));
              return;
          }
    }
}
