/*
 * Posts sorceress particle effects for animation events onto the EventBus, but only while the unit
 * is visible. It matches cast_circle or cast_skill in any case and ignores all other names.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SorceressVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SorceressVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
        if (!unit.isVisible())
            return;

        if (eventKey.equalsIgnoreCase("cast_circle")) {
            // The circle passes 2.1 as its second float, and the palm impact below passes 0.5.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Geo", ParticleEffect2.Sorceress_Skill2_Circle, -1.0f, 2.1f, false, false));
        } else if (eventKey.equalsIgnoreCase("cast_skill")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Palm_Skn_J", ParticleEffect2.Sorceress_BasicAttack_Impact, -1.0f, 0.5f, false, false));
        }
    }
}
