/*
 * Maps eight keyframe event names from one battle unit's animation to particle requests posted on
 * the EventBus. Each event sends one request, except the skill 2 character-rune event, which sends
 * two. Five events attach to WeaponTip_1, the three skill 2 rune effects to Root_J, and the skill
 * 1 ground rune to the literal name "null".
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

final class LightSorceressVfxListener extends AnimationEventAdapter {

    final BattleUnit unit;

    LightSorceressVfxListener(BattleUnit unit) { this.unit = unit; }

    @Override
    public final void onEvent(String eventName, String param) {
        // Hidden units return before any match, so none of the eight events produces an effect
        // while the unit is invisible.
        if (!unit.isVisible()) return;
        if (eventName.equalsIgnoreCase("victory_staffglow_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.LightSorceress_Victory_StaffGlow, -1.0f, 1.0f, true, false));
        } else if (eventName.equalsIgnoreCase("attack_staffburst_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.LightSorceress_BasicAttack_Launch, -1.0f, 1.0f, true, false));
        } else if (eventName.equalsIgnoreCase("skill2_characterrunes_keyframe")) {
            // Glyph base and then circle draw go out back to back on Root_J, with identical
            // numbers and flags, from a single event.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.LightSorceress_Skill2_glyph_base, -1.0f, 1.0f, true, true));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.LightSorceress_Skill2_circleDraw, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("skill2_outwardrunes_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.LightSorceress_Skill2_glyph_projection, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("skill1_staffglow_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.LightSorceress_skill1_staff, -1.0f, 1.0f, true, false));
        } else if (eventName.equalsIgnoreCase("skill1_groundrune_keyframe")) {
            // The literal string "null" is passed as the attach-point name, and this is the only
            // call in this class with both flags false.
            EventBus.send(EffectFactory.createTargetConfig(unit, "null", ParticleEffect2.LightSorceress_skill1_groundrune, -1.0f, 1.0f, false, false));
        } else if (eventName.equalsIgnoreCase("skill1_staffcharge_keyframe")) {
            // Unlike the skill 1 staff glow above, which passes true, false, this launch passes
            // true for both flags.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.LightSorceress_skill1_Launch, -1.0f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("skill2_staffglow_keyframe")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.LightSorceress_Skill2_StaffGlow, -1.0f, 1.0f, true, false));
        }
    }
}
