/*
 * Turns seven animation event names into particle effect messages for one unit. Names are compared
 * with equalsIgnoreCase in a fixed order, and the first match posts one or two createTargetConfig
 * results through EventBus. Hidden units post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class FireMageVfxListener extends AnimationEventAdapter {

    /**
     * Final reference used as the target of every effect built below.
     */
    final BattleUnit unit;
    FireMageVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // Returning here skips every comparison, so a hidden unit posts nothing for any event
        // name.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("torch_flame")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FireMage_TorchFlame, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("burst")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FireMage_Attack_Flame, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("fire_twrill")) {
            // "fire_twrill" reposts the same TorchFlame effect as "torch_flame" on "WeaponTip",
            // then adds the swirl on "Chest_Skn_J", so it sends two messages.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FireMage_TorchFlame, -1f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Chest_Skn_J", ParticleEffect2.FireMage_Skill1_Swrill, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("flameburst")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FireMage_Skill2_FlameBurst, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("sparkles")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Weapon_Skn_J", ParticleEffect2.FireMage_Victory_Embers, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("defeat torch")) {
            // The matching name "defeat torch" contains a space; "defeat_torch" would fall through
            // every branch and post nothing.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FireMage_Defeat_Torch, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("flame_foot")) {
            // The only branch aimed at an ankle name rather than the weapon.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "L_Ankl_Skn_J", ParticleEffect2.FireMage_Defeat_Fire, -1f, 1.0f, true, true));
        }
    }

}
