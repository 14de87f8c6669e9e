/*
 * Click handler for the gold badge in UnlockHeroDialog. It passes ConfirmDialogResult.CONFIRMED to
 * the optional callback, reports the press to the tutorial with the clicked actor, and then hides
 * the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class UnlockHeroConfirmListener extends VisibleClickListener {

    private UnlockHeroDialog dialog;

    private IntCallback callback;

    UnlockHeroConfirmListener(UnlockHeroDialog unlockHeroDialog, IntCallback intCallback) {
        this.dialog = unlockHeroDialog;
        this.callback = intCallback;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // A null callback is allowed; the tutorial event and the hide still happen.
        if (this.callback != null) {
            this.callback.accept(ConfirmDialogResult.CONFIRMED);
        }
        // getListenerActor is the badge this listener was added to, which carries the per-hero
        // tutorial name.
        TutorialEvent.fireButtonPressed(inputEvent.getListenerActor());
        this.dialog.hide();
    }
}
