/*
 * Callback given to the match dialog opened for the mage middle slot; onComplete re-enables the
 * owner's fortify button.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class EnableButtonOnFinishMage implements DialogCallback {

    private FortifyButtonListener owner;

    EnableButtonOnFinishMage(FortifyButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.button.setDisabled(false);
    }
}
