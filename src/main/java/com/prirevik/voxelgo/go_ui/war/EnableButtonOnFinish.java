/*
 * Dialog callback that re-enables the fortify button held by its owning FortifyButtonListener when
 * onComplete runs.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class EnableButtonOnFinish implements DialogCallback {

    private FortifyButtonListener owner;

    EnableButtonOnFinish(FortifyButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.button.setDisabled(false);
    }
}
