package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

/**
 * Receives the server's answer to a chest open request
 * Will apply the asset deltas for one chest, one time
 */
final class ChestOpenCallback implements GameCallback {
    /** The listener that sent the request */
    private ChestOpenListener parent;

    ChestOpenCallback(ChestOpenListener passParent) {
        parent = passParent;
    }

    /** Called with the server's answer; on success the handler is told and an effect event is sent. */
    @Override
    public final void onResult(boolean success, Object result) {
        // A failed attach tells no handler and sends no effect.
        if (success) {
            // Success calls consumeReward, while a purchase calls grantReward; the effect event is
            // the same in both cases.
            parent.callback.consumeReward(parent.target, parent.reward, parent.request, parent.extra);
            EventBus.send(EffectFactory.createActionState(parent.request, parent.extra));
        }
    }
}
