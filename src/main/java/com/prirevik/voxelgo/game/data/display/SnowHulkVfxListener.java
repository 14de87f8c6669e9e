/*
 * Turns a battle unit's animation events into particle effects posted on the EventBus, and does
 * nothing while the unit is hidden. Event names are compared case-insensitively along an if-else
 * chain, so one event fires at most one branch. Every config here passes false for both flags.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SnowHulkVfxListener extends AnimationEventAdapter {
    final BattleUnit unit;

    SnowHulkVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
       
        if ( !unit.isVisible() ) {
            return;
        }
        
        if ( eventKey.equalsIgnoreCase("vfx_death_splash") ) {
            // The splash passes 1.2 for the second float, while the mist passes 1. The two death
            // effects differ only in that value and in their effect constant.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Geo", ParticleEffect2.SnowHulk_Death_splash, -1f, 1.2f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "Geo", ParticleEffect2.SnowHulk_Death_mist, -1, 1.f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_skill2_groundContact") ) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "vfx_skill2", ParticleEffect2.SnowHulk_Victory, -1f, 1f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_cold_breath") ) {
            // The idle breath passes 0.5 for the second float. That is half the 1 used by the
            // other single-config branches.
            EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.SnowHulk_Idle_Breath, -1f, .5f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_attack_groundHit") ) {
            // The ground hit sends four configs in this order: the attack effect at each weapon
            // tip, then the crack effect at each tip.
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SnowHulk_Attack, -1f, 1f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.SnowHulk_Attack, -1f, 1f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.SnowHulk_Attack_crack, -1f, 1f, false, false));
            EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.SnowHulk_Attack_crack, -1f, 1f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_fist_punch") ) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SnowHulk", ParticleEffect2.SnowHulk_Skill1_Impact_Enemy, -1, 1f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_lift_dust") ) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SnowHulk", ParticleEffect2.SnowHulk_Skill1_Lift_Dust, -1f, 1f, false, false));
        } else if ( eventKey.equalsIgnoreCase("vfx_crack_ground") ) {
            EventBus.send(EffectFactory.createTargetConfig(unit, "SnowHulk", ParticleEffect2.SnowHulk_Skill1_Crack_ground, -1f, 1f, false, false));
        }
    }   
}
