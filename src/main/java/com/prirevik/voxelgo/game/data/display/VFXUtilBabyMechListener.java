/*
 * Turns named animation events from a battle unit into particle-effect requests. onEvent first
 * checks that the unit is visible. It then compares the event name, ignoring case, against a fixed
 * chain of keys. On a match it builds one or two configurations with
 * EffectFactory.createTargetConfig, each naming the unit, an anchor string and a ParticleEffect2
 * constant, and posts each one with EventBus.send. The only state is the unit given to the
 * constructor, and no call order is required.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilBabyMechListener extends AnimationEventAdapter {
    /**
     * Set once by the constructor and never reassigned; its visibility gates every event, and it
     * is passed to every factory call.
     */
    final BattleUnit unit;

    VFXUtilBabyMechListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * An unmatched name sends nothing, and the listener keeps no record of events it skips.
     */
    @Override
    public final void onEvent(String eventName, String eventData) {
        // Visibility is tested before the name is read, so while the unit is hidden a null event
        // name never reaches equalsIgnoreCase and cannot throw.
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("vfx_lf_foot")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Ankle_Skn_J", ParticleEffect2.BabyMech_walk_dust, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_rt_foot")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Ankle_Skn_J", ParticleEffect2.BabyMech_walk_dust, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_rt_gun")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Gun_Skn_J", ParticleEffect2.BabyMech_attack_muzzle_flash, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_lf_gun")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Gun_Skn_J", ParticleEffect2.BabyMech_attack_muzzle_flash, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_dust")) {
                // Unlike the foot and gun branches, this one anchors on the string "BabyMech"
                // instead of a joint name and passes true as the last argument.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "BabyMech", ParticleEffect2.BabyMech_death_dust, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("vfx_emp_launch")) {
                // Two requests go to the same left-gun anchor, launch first and then loading; they
                // differ in effect and in the final boolean.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Gun_Skn_J", ParticleEffect2.BabyMech_skill1_empball_launch, -1.0f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Gun_Skn_J", ParticleEffect2.BabyMech_skill1_empball_loading, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("vfx_tazer_shoot")) {
                // One event sends the same muzzle-flash effect to both guns, right first and then
                // left.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Gun_Skn_J", ParticleEffect2.BabyMech_skill2_muzzleflash, -1.0f, 1.0f, true, false));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Gun_Skn_J", ParticleEffect2.BabyMech_skill2_muzzleflash, -1.0f, 1.0f, true, false));
            }
        }
    }
}
