/*
 * Maps two slash event names to particle effects for one unit. Each match, made ignoring case,
 * sends one createTargetConfig message through EventBus, and only while the unit is visible.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GrimeldaReaperVfxListener extends AnimationEventAdapter {

    /**
     * Final unit reference used as the effect target.
     */
    final BattleUnit unit;
    GrimeldaReaperVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // A hidden unit returns before either name is compared.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("dslash")) {
            // Both slash effects target the unit's own name, "GrimeldaReaper", with identical
            // numbers and flags; only the effect constant changes.
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "GrimeldaReaper", ParticleEffect2.GrimeldaReaper_Skill1_Dslash, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("hslash")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "GrimeldaReaper", ParticleEffect2.GrimeldaReaper_Skill2_Hslash, -1f, 1.0f, true, true));
        }
    }

}
