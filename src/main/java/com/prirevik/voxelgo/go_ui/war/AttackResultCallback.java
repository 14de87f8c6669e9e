/*
 * Callback given to WarStaminaPopup. Any result, successful or not, makes the owning screen drop
 * its managed listeners, which can rebuild the summary.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.GameCallback;

final class AttackResultCallback implements GameCallback {

    private AttackButtonListener clickListener;

    AttackResultCallback(AttackButtonListener clickListener) { this.clickListener = clickListener; }

    @Override
    public final void onResult(boolean success, Object result) { clickListener.screen.removeManagedListeners(); }

}
