/*
 * Turns named animation events for one battle unit into visual-effect messages on the event bus.
 * The animation side calls onEvent with an event name. If the unit is visible, the name is
 * compared case-insensitively against a fixed chain of cases. The first match builds one or more
 * configurations or trail states through EffectFactory and sends them in order. Names that match
 * no case send nothing, and the only state is the unit fixed at construction.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventAdapter;

/**
 * Listener bound to a single BattleUnit; it keeps no per-event state, so each event is handled
 * without regard to the ones before it.
 */
final class BlueMageVfxListener extends AnimationEventAdapter {
    /**
     * The visibility check and every effect built below use this unit; it is set once in the
     * constructor and, being final, never replaced.
     */
    final BattleUnit unit;

    BlueMageVfxListener(BattleUnit unit) {
        this.unit = unit;
    }

    /**
     * Effects are only sent while the unit is visible; otherwise every event, matched or not, is
     * dropped. Once the unit is visible, the event name must be non-null, since it is the receiver
     * of each equalsIgnoreCase call.
     */
    @Override
    public final void onEvent(String event, String paramValue) {
        if (!unit.isVisible()) {
            return;
        }
        // Matching ignores case but compares the whole name, so "VFX_ATTACK_LAUNCH" takes this
        // case while a longer name starting with this text does not.
        if (event.equalsIgnoreCase("vfx_attack_launch")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Palm_Skn_J", ParticleEffect2.BlueMage_Attack_Geometric, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_skill2_loadCircle")) {
            // Same call shape as the attack launch, but keyed to "HitLocation" and with 0.75f in
            // place of 1.0f as the fourth argument.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_circleDraw, -1.0f, 0.75f, false,
                    false));
        } else if (event.equalsIgnoreCase("skill1_key2")) {
            // The circle, then the key's two arc trails (the later branch of this name is never
            // reached).
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.BlueMage_Skill1_circle, -1.0f, 1.0f, false,
                    false));
            // Sent after the circle, so the bus receives the circle first; the two trail states
            // share the key "R_Palm_Skn_J" but pass 1.95f and 1.75f.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1.95f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 1.75f));
        } else if (event.equalsIgnoreCase("vfx_skill1_hideTrail")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Palm_Skn_J", ParticleEffect2.BlueMage_Skill1_trailMask, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_skill1_glyph_ON")) {
            // Two configurations on "Root_J" go out back to back for one event, the base before
            // the attract.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_base, -1.0f, 1.0f, false,
                    false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_attract, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_blow_glyph")) {
            // Differs from the "vfx_draw_glyph" case only in the effect and in passing true as the
            // last argument.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_glyph_projection, -1.0f, 0.7f,
                    false, true));
        } else if (event.equalsIgnoreCase("vfx_draw_glyph")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.BlueMage_Skill2_glyph_base, -1.0f, 0.7f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_skill1_baseFlare")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Root_J", ParticleEffect2.BlueMage_Skill1_glyph_baseFlare, -1.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_circle")) {
            // The only call in this listener whose third argument is 2.0f instead of -1.0f, and
            // the only one keyed to "BlueMage".
            EventBus.send(EffectFactory.createTargetConfig(unit, "BlueMage", ParticleEffect2.BlueMage_Skill2_ALLY_root, 2.0f, 1.0f, false,
                    false));
        } else if (event.equalsIgnoreCase("vfx_drawArc")) {
            // Both hands get the same trail key and the value 1.0f, left hand first.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "L_Palm_Skn_J", "skill2_arcTrails", 1.0f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1.0f));
        } else if (event.equalsIgnoreCase("skill1_key1")) {
            // Both states go to the right hand with the same value 2.075f, while the earlier
            // "skill1_key2" case passes smaller values, 1.95f and 1.75f.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill2_arcTrails", 2.075f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 2.075f));
        } else if (event.equalsIgnoreCase("skill1_key2")) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill2_arcTrails", 1.95f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "R_Palm_Skn_J", "skill1_arcTrail_base", 1.75f));
        }
    }
}
