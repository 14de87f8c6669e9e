package com.prirevik.voxelgo.go_ui.war;

<<<<<<< HEAD
import com.prirevik.voxelgo.go_ui.DialogCallback;
=======
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
>>>>>>> part/ui-ds

/**
 * Re-enables the fortify button once the WarMatchDialog closes.
 */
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
