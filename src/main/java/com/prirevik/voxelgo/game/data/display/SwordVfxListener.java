/*
 * Sends weapon-trail requests to the EventBus for one battle unit's animation events. Every branch
 * uses the trail name "attack_trail" at 1.0f, and no particle effects are sent, so ParticleEffect2
 * is not imported.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class SwordVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SwordVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event, String param) {
        // Returns early while the unit is hidden, so no trails start for it.
        if (!unit.isVisible()) return;
        // Four of the five events send the same pair, tip 1 then tip 2; matching ignores case, and
        // unknown names send nothing.
        if (event.equalsIgnoreCase("new_keyframe")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "attack_trail", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "attack_trail", 1.0f));
        } else if (event.equalsIgnoreCase("skill_1_trail")) {
            // skill_1_trail is the only event that uses a single attach point, L_Sword_Skn_J.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Sword_Skn_J", "attack_trail", 1.0f));
        } else if (event.equalsIgnoreCase("focus_sword")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "attack_trail", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "attack_trail", 1.0f));
        } else if (event.equalsIgnoreCase("death")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "attack_trail", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "attack_trail", 1.0f));
        } else if (event.equalsIgnoreCase("skill2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "attack_trail", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "attack_trail", 1.0f));
        }
    }
}
