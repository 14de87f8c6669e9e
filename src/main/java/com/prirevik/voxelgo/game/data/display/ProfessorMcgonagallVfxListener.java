/*
 * Turns three animation events of its unit into particle effects on the EventBus, anchored at
 * wrist IK joints or WeaponTip_3. Names are compared ignoring case, and hidden units or unmatched
 * names send nothing.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class ProfessorMcgonagallVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    ProfessorMcgonagallVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onEvent(String event_name, String loc) {
        if (!unit.isVisible()) {
            return;
        }
        if (event_name.equalsIgnoreCase("vfx_skill1_palm")) {
            // The same palm effect is sent on the left wrist anchor and then on the right one, so
            // one event yields two copies.
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Wrst_IK_J", ParticleEffect2.ProfessorMcgonagall_Skill1_Palm, -1, 1, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Wrst_IK_J", ParticleEffect2.ProfessorMcgonagall_Skill1_Palm, -1, 1, false, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill1_loop")) {
            // The loop and local events both anchor on WeaponTip_3 but send different effect
            // constants, and only the loop call passes true as the first boolean.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_3", ParticleEffect2.ProfessorMcgonagall_Skill1_Loop, -1, 1, true, false));

        } else if (event_name.equalsIgnoreCase("vfx_skill2_local")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_3", ParticleEffect2.ProfessorMcgonagall_Skill2_Local, -1, 1, false, false));

        }
    }

}
