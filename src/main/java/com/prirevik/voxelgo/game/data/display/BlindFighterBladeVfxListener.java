/*
 * Plays a bladed fighter unit's skill and victory effects when its animation emits matching
 * events. onEvent returns early for an invisible unit, then compares the event name
 * case-insensitively against each known key in order. Ring and burst events post particle configs,
 * while init and trigger events start named trails on one or both weapon tips.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class BlindFighterBladeVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    BlindFighterBladeVfxListener(BattleUnit battleUnit) {
        this.unit = battleUnit;
    }

    @Override
    public final void onEvent(String event, String value) {
        if (!this.unit.isVisible()) {
            return;
        }
        if (event.equalsIgnoreCase("vfx_energy_ring")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BlindFighterBlade", ParticleEffect2.BlindFighterBlade_skill2_energy_circle_red, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_skill2_burst")) {
            // The burst pairs the energy burst with a red ground circle; both go on the unit's
            // name with both trailing flags false.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BlindFighterBlade", ParticleEffect2.BlindFighterBlade_skill2_energy_burst, -1.0f, 1.0f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "BlindFighterBlade", ParticleEffect2.BlindFighterBlade_skill2_energy_circle_red_ground, -1.0f, 1.0f, false, false));
            return;
        }
        if (event.equalsIgnoreCase("vfx_Skill2_init")) {
            // Skill2 and victory start the same kind of trail on both tips, differing only in
            // trail name and in 0.75 versus 0.7 as the final argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "BFBlade_Skill2", 0.75f));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_2", "BFBlade_Skill2", 0.75f));
            return;
        }
        if (event.equalsIgnoreCase("vfx_victory_init")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "BFBlade_Victory", 0.7f));
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_2", "BFBlade_Victory", 0.7f));
            return;
        }
        if (event.equalsIgnoreCase("trigger_effect")) {
            // trigger_effect starts only the skill1 trail, and only on the first tip.
            EventBus.send(EffectFactory.createSubtitledTrailState(this.unit, "WeaponTip_1", "BFBlade_Skill1", 0.75f));
        }
    }
}
