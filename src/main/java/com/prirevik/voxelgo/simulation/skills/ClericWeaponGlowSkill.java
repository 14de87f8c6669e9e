/*
 * Pacifist weapon skill whose two glow hooks send particle effects at the owner's WeaponTip
 * through the event bus. playGoldGlow sends the golden glow and playHealGlow sends the heal glow.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.PacifistWeaponSkill;

public class ClericWeaponGlowSkill extends PacifistWeaponSkill {

    @Override
    protected void playGoldGlow() {
        EventBus.send(EffectFactory.createTargetConfig(this.owner, "WeaponTip", ParticleEffect2.Cleric_attack_golden_glow, 1f, 1f, true, false, false));
    }

    @Override
    protected void playHealGlow() {
        EventBus.send(EffectFactory.createTargetConfig(this.owner, "WeaponTip", ParticleEffect2.Cleric_attack_heal_glow, -1f, 1f, true, false));
    }

}
