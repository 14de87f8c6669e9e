/*
 * Sends one particle effect for one unit when the event "skill2_notes" arrives in any letter case;
 * every other name is ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class FaunEnchantressVfxListener extends AnimationEventAdapter {

    /**
     * Set once in the constructor.
     */
    final BattleUnit unit;
    FaunEnchantressVfxListener(BattleUnit u) {
        this.unit = u;
    }

    @Override
    public final void onEvent(String eventName, String animationName) {
        // The effect is posted only when the unit is visible at the moment of the event.
        if (!this.unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("skill2_notes")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "WeaponTip", ParticleEffect2.FaunEnchantress_Skill2_MagicNotes, -1f, 1.0f, true, true));
        }
    }

}
