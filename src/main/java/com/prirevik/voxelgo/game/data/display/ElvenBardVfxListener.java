/*
 * Posts drum-related particle effects for one unit when its animations fire known event names. A
 * case-insensitive match picks one of three effects, all built on the same "DrumHook_J" name and
 * sent through EventBus.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class ElvenBardVfxListener extends AnimationEventAdapter {
    
    final BattleUnit unit;
    
    ElvenBardVfxListener(BattleUnit u) {
        this.unit = u;
    }
    
    @Override
    public final void onEvent(String eventName, String animationName) {
        // Hidden units skip the match entirely, so none of the three effects is posted.
        if (!this.unit.isVisible()) return;
        // The three branches differ only in the effect constant; the name, -1f, 1.0f and both true
        // flags stay the same.
        if (eventName.equalsIgnoreCase("bolts_yellow")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DrumHook_J", ParticleEffect2.Elven_Bard_Skill1_Bolts, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("bolts_green")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DrumHook_J", ParticleEffect2.Elven_Bard_Skill2_Bolts, -1f, 1.0f, true, true));
        } else if (eventName.equalsIgnoreCase("drum")) {
            EventBus.send(EffectFactory.createTargetConfig(this.unit, "DrumHook_J", ParticleEffect2.Elven_Bard_Attack_Drum, -1f, 1.0f, true, true));
        }
    }

}
