/*
 * Sends soul collector particle effects through the EventBus in answer to animation event names,
 * as long as the unit is visible. Names are checked case-insensitively in an if-else chain, so at
 * most one branch runs per event. Each config passes -1 and 1, with both flags true.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SoulCollectorVfxListener  extends  AnimationEventAdapter {
    final BattleUnit unit;

    SoulCollectorVfxListener(BattleUnit unit) {
        this.unit = unit;
    }
    
    @Override
    public final void onEvent(String eventKey, String eventData) {
       
        if ( !unit.isVisible() ) {
           return;
        }
        
        if (eventKey.equalsIgnoreCase("hand_magic"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_2", ParticleEffect2.Soul_Collector_Attack_Hand, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("smoke"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.Soul_Collector_Victory_Smoke, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("eyes_glow"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.Soul_Collector_Victory_Eyes, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("dark_smoke"))
        {
           // dark_smoke is the only branch here that sends two configs: smoke at the weapon tip
           // first, then the eyes effect at the head.
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip", ParticleEffect2.Soul_Collector_Defeat_Smoke, -1, 1f, true, true));
           EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.Soul_Collector_Defeat_Eyes, -1, 1f, true, true));
        }        
        else if (eventKey.equalsIgnoreCase("red_smoke"))
        {
           // red_smoke and green_smoke both use WeaponTip_1 and differ only in their effect
           // constant.
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Soul_Collector_Skill1_Smoke, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("skull_prj"))
        {
           // skull_prj sends the same config as eyes_glow, the victory eyes at the head, so both
           // names produce one identical effect.
           EventBus.send(EffectFactory.createTargetConfig(unit, "Head_Skn_J", ParticleEffect2.Soul_Collector_Victory_Eyes, -1, 1f, true, true));
        }
        else if (eventKey.equalsIgnoreCase("green_smoke"))
        {
           EventBus.send(EffectFactory.createTargetConfig(unit, "WeaponTip_1", ParticleEffect2.Soul_Collector_Skill2_Smoke, -1, 1f, true, true));
        }
    }
}
