package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;

/**
 * Sends the confirmed essence purchase to the server and applies the result.
 */
class ChestBuyCallback implements GameCallback, IntCallback {
    /** The originating BuyChestListener */
    final ChestBuyListener parent;

    /** Basic initializer;  does not ask the server to buy yet. */
    ChestBuyCallback(ChestBuyListener passParent) {
        parent = passParent;
    }

    /** Called with the button chosen in the confirmation dialog; only the confirm button sends the request. */
    @Override
    public final void accept(int button) {

        // Any other button, including cancel, sends nothing and leaves the panel open.
        if (button == ConfirmDialogResult.CONFIRM) {
            // This callback is passed as the result handler, so onResult receives the server's
            // answer for this purchase.
            ServerRequests.removeHeroEssence(parent.target.getUnitType(), parent.sourceMessage, parent.request, parent.extraMessage, this);
            // The panel closes right after the request goes out, before the answer arrives.
            parent.owner.close();
        }
    }

    /** Called with the server's answer; on success the handler is told and an effect event is sent. */
    @Override
    public void onResult(boolean bought, Object o) {
        // A failed purchase tells no handler and sends no effect.
        if (bought) {
            parent.callback.grantReward(parent.target, parent.sourceMessage, parent.request, parent.extraMessage);
            EventBus.send(EffectFactory.createActionState(parent.request, parent.extraMessage));
        }
    }
}
