/*
 * Sends effect messages for two animation events of its unit: a pair of particle effects at
 * WeaponTip_2, or a trail state at WeaponTip_1. Hidden units and other names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class PlungerBoiVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    PlungerBoiVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("Skill01_WrenchImpact")) {
            // The impact and shockwave share one anchor and differ in the fifth argument, .5f
            // against .45f. The trail branch below is named Skill1_, not Skill01_, and each name
            // is matched as written.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.PlungerBoi_Skill01_Impact, -1, .5f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.PlungerBoi_Skill01_Shockwave, -1, .45f, false, false));

        } else if (event_name.equalsIgnoreCase("Skill1_WrenchTrail")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Skill1Trail", 1));

        }
    }

}
