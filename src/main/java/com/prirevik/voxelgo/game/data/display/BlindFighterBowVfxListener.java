/*
 * Translates a bow fighter unit's animation events into glints, mists, charge effects and named
 * trails posted on EventBus. onEvent drops every event while the unit is hidden. It then walks one
 * long else-if chain comparing the name case-insensitively, so at most one branch acts per event.
 * Most keys post a single glint config on WeaponTip_1 or WeaponTip_2, while the skill and victory
 * keys add charge, mist and trail effects. Unmatched names and the second event argument are
 * ignored.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class BlindFighterBowVfxListener  extends AnimationEventAdapter {
    final BattleUnit unit;

    BlindFighterBowVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
   
        // Checked first, so a hidden unit skips the whole chain; past this point a null event key
        // would throw on the first comparison.
        if ( !unit.isVisible() ) {
            return;
        }
        
        if ( eventKey.equalsIgnoreCase("vfx_spear_stab") ) {
            // The spear stab glint uses 1.5 in the float slot, the largest value in this chain;
            // the bowGlint pair below uses 0.75 on both tips.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 1.5f, true, false));
        } else if (eventKey.equalsIgnoreCase("vfx_bowGlint")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 0.75f, true, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 0.75f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_bowGlint_1")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 0.75f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_bowGlint_2")) {
            // vfx_bowGlint_2 is the only glint key that passes false for both trailing flags.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 1.00f, false, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_1")) {
            // vfx_glint_1 through vfx_glint_9 each post one glint at 0.7 with the same flags and
            // differ only in tip: keys 2, 5, 6 and 8 use WeaponTip_2, and the rest use
            // WeaponTip_1.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_2")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_3")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_4")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_5")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_6")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_7")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_8")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_glint_9")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, .7f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_PREVIEW")) {
            // the preview event spawns no effect
        } else if (eventKey.equalsIgnoreCase("vfx_victory_init")) {
            // Victory sends three effects in this order: a mist at HitLocation, then the victory
            // trail on each of the two weapon tips.
            EventBus.send(EffectFactory.createTargetConfig(unit, "HitLocation", ParticleEffect2.BlindFighterBow_Skill2_mist, -1.0f, 1f, false, false));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "BFBow_Victory", 0.7f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "BFBow_Victory", 0.7f));
        }else if (eventKey.equalsIgnoreCase("vfx_Skill2_init")) {
            // Skill2 starts with a glint on the quiver bone. The arrow charge, launch mist and
            // launch glint keys below each post one effect, on the right elbow, left palm and
            // first tip.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Quiver_Skn_J", ParticleEffect2.BlindFighterBow_quiverGlint, -1.0f, 1f, false, false));
        }else if (eventKey.equalsIgnoreCase("vfx_skill2_arrowCharge")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "R_Elb_Skn_J", ParticleEffect2.BlindFighterBow_Skill2_ChargeUp, -1.0f, 0.7f, true, true));
        }else if (eventKey.equalsIgnoreCase("vfx_skill2_launchArrow")) {
            // The launch mist reuses the victory mist effect on the left palm, at 0.6 instead of
            // 1.
            EventBus.send(EffectFactory.createTargetConfig(unit, "L_Palm_Skn_J", ParticleEffect2.BlindFighterBow_Skill2_mist, -1.0f, .6f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_skill2_launchGlint")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.BlindFighterBow_Glint, -1.0f, 1f, true, true));
        }else if (eventKey.equalsIgnoreCase("vfx_skill1_chargeUp")) {
            // vfx_skill1_chargeUp and vfx_skill1_charge post the same charging effect on the bow
            // bone and differ only in the second flag, which is false here and true for the charge
            // key.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Bow_Skn_J", ParticleEffect2.BlindFighterBow_charging_bow, -1.0f, 1f, true, false));
        }else if (eventKey.equalsIgnoreCase("vfx_skill1_charge")) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "Bow_Skn_J", ParticleEffect2.BlindFighterBow_charging_bow, -1.0f, 1f, true, true));
        }else if ( eventKey.equalsIgnoreCase( "vfx_Skill2_init" ) ) {
            // From here on, effects are looked up by name through createSubtitledTrailState instead of a
            // ParticleEffect2 constant, with a single scale argument.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Victory", 0.75f));
        } else if ( eventKey.equalsIgnoreCase( "vfx_skill1_trail_init" ) ) {
            // The skill1 trail starts on both weapon tips at 0.75, with one send per tip.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "Skill1_trail", 0.75f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "Skill1_trail", 0.75f));
        }else if ( eventKey.equalsIgnoreCase( "vfx_victory_init" ) ) {
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_1", "BFBow_Victory", 0.7f));
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "WeaponTip_2", "BFBow_Victory", 0.7f));
        }else if ( eventKey.equalsIgnoreCase( "vfx_skill1_bowTwirl" ) ) {
            // The bow twirl trail runs on the bow bone at 1.0, not on a weapon tip.
            EventBus.send(EffectFactory.createSubtitledTrailState(unit, "Bow_Skn_J", "Bow_Swoosh", 1.0f));
        }
    }
}
