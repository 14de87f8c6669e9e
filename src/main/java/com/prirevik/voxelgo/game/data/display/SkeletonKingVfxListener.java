/*
 * Converts a battle unit's animation events into effects on the EventBus, and ignores them while
 * the unit is hidden. Names are compared case-insensitively, and unmatched ones do nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SkeletonKingVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SkeletonKingVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String eventName, String data) {
        if (unit.isVisible() == false)
            return;

        if (eventName.equalsIgnoreCase("VFX_death_dust")) 
        {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SkeletonKing", ParticleEffect2.SkeletonKing_death_ground_dust, -1, 1.f, true, false));
        } 
        else if (eventName.equalsIgnoreCase("VFX_dust")) 
        {
        	// VFX_dust sends two configs, the dust and then the ground effect, both tied to the
        	// SkeletonKing target. VFX_death_dust passes false as its final flag instead of true.
        	EventBus.send(EffectFactory.createTargetConfig(unit, "SkeletonKing", ParticleEffect2.SkeletonKing_skill1_dust, -1, 1.f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "SkeletonKing", ParticleEffect2.SkeletonKing_skill1_ground, -1, 1.f, true, true));
        } 
        else if (eventName.equalsIgnoreCase("VFX_axe_trail"))
        {
            // Unlike the other branches, this posts a trail state instead of a particle config. It
            // is built from the WeaponTip point, the Attack_trail name and 1.0.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip", "Attack_trail", 1.0f));
        }
    }
}
