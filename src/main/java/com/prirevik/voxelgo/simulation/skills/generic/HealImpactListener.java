/*
 * On each hit, sends a heal impact particle effect to the target's hit location, provided the
 * weapon skill it was built with says tips should be shown. PacifistWeaponSkill registers it as a
 * post listener on its pacifist heal builder.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class HealImpactListener implements HitListener {
	private PacifistWeaponSkill weapon;

	HealImpactListener(PacifistWeaponSkill s) {
		this.weapon = s;
	}

	@Override
	public final void onHit(GameEntity source, GameEntity target, AttackContext attackCon) {
		// The weapon is asked on every hit, so a subclass overriding shouldShowTips silences the
		// effect.
		if (weapon.shouldShowTips()) {
			EventBus.send(EffectFactory.createTargetConfig(target, "HitLocation", ParticleEffect2.Cleric_attack_heal_impact, -1.0F, 2.0F, true, false));
		}
	}
}
