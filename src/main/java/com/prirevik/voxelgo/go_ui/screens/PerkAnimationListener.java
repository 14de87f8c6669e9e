/*
 * Forwards animation events to the battle screen's scene renderer, which plays each labelled
 * animation on its entity. Walk and idle labels are dropped, and so is the replay-only index
 * unless the owner is replaying.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.LabelIndexState;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.render.GameConstants;

final class PerkAnimationListener implements EventListener2 {

    private BattleAttackScreen owner;

    PerkAnimationListener(BattleAttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final PooledEvent event) {
        // Every delivered event must be a LabelIndexState; any other type throws
        // ClassCastException.
        LabelIndexState state = (LabelIndexState) event;
        if (state.getLabel().equals("walk") || state.getLabel().equals("idle") || (!owner.isReplay && state.getIndex() == GameConstants.REPLAY_ONLY_INDEX)) {
            return;
        }

        owner.sceneRenderer.playAnimation(state.getEntity(), state.getLabel(), state.getIndex(), false);
    }

}
