/*
 * Forwards each animation event for one battle unit to ImpactSounds.handleAnimationEvent, passing
 * the unit captured at construction along with the event and sound type names.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.voxelgo.animation.AnimationEventAdapter;
import com.prirevik.voxelgo.game.objects.BattleUnit;

final class VoiceEventListener extends AnimationEventAdapter {

    private BattleUnit gameObject;

    VoiceEventListener(BattleUnit gameObject){
        this.gameObject = gameObject;
    }

    @Override
    public final void onEvent(String eventName, String soundType) {
        ImpactSounds.handleAnimationEvent(this.gameObject, eventName, soundType);
    }

}
