/*
 * Sends one particle effect per matched animation event for one unit. The three names are compared
 * ignoring case, and other names post nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class GooseVfxListener extends AnimationEventAdapter {

    /**
     * Final unit reference from the constructor.
     */
    final BattleUnit unit;

    GooseVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // A hidden unit posts no effect for any name.
        if (!this.unit.isVisible()) return;
        // equalsIgnoreCase compares whole strings, so "honk2" fails this test and reaches the next
        // branch instead of being taken as "honk".
        if (eventName.equalsIgnoreCase("honk")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Goose", ParticleEffect2.Goose_Skill1_Honk, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("honk2")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "Goose", ParticleEffect2.Goose_Skill2_Honks, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("knife_blurr")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.Goose_Victory_Knives, -1f, 1.0f, true, true));
        }
    }

}
