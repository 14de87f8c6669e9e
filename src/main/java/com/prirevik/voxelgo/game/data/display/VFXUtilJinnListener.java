/*
 * Converts a visible battle unit's animation events into createTargetConfig requests on EventBus,
 * matching names without regard to case. Most names start a smoke trail anchored at
 * "Tail04_Skn_J". Attack and skill names also add orbs on finger joints, and the death name sends
 * smoke at the chest. The unit from the constructor is the only state.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VFXUtilJinnListener extends AnimationEventAdapter {
    final BattleUnit unit;

    VFXUtilJinnListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String eventData) {
        if (this.unit.isVisible()) {
            if (eventName.equalsIgnoreCase("Idle_vfx_trail")) {
                // Idle, walk, hit and the three Skill1 trail names all send this same smoke-trail
                // request with identical arguments.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Walk_vfx_trail")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Attack_vfx_trail")) {
                // The attack posts a tail trail and then a hand orb. It swaps in the attack
                // smoke-trail effect, which the victory name below also uses.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_attack_smoke_trail, -1.0f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Mid_Finger_Skn_J", ParticleEffect2.jinn_attack_hand_orb, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Victory_vfx_trail")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_attack_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Death_vfx_smoke")) {
                // The only request here with both flags false, anchored at the chest rather than
                // the tail.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.jinn_death_smoke, -1.0f, 1.0f, false, false));
            } else if (eventName.equalsIgnoreCase("Hit_vfx_trail")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Skill1_vfx_trail1")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Skill1_vfx_trail2")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
                // Skill1 trail 2 adds an orb on the right index finger after the tail trail. The
                // orb passes false as its last flag, where the tail trail passes true.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Index_Finger_Skn_J", ParticleEffect2.jinn_skill1_hand_orb, -1.0f, 1.0f, true, false));
            } else if (eventName.equalsIgnoreCase("Skill1_vfx_trail3")) {
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "Tail04_Skn_J", ParticleEffect2.jinn_smoke_trail, -1.0f, 1.0f, true, true));
            } else if (eventName.equalsIgnoreCase("Skill2_vfx_hand_R")) {
                // The skill2 orb is sent twice, right middle finger first and then left, so this
                // one event covers both hands.
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "R_Mid_Finger_Skn_J", ParticleEffect2.jinn_skill2_hand_orb, -1.0f, 1.0f, true, true));
                EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Mid_Finger_Skn_J", ParticleEffect2.jinn_skill2_hand_orb, -1.0f, 1.0f, true, true));
            }
        }
    }
}
