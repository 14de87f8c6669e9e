/*
 * Loss dialog for ExpeditionScreen that the player cannot dismiss: close does nothing and clicks
 * outside are ignored, so only a choice ends it. Its help button opens post-battle details.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;

final class ExpeditionDialog extends ChoiceDialog {

    final ExpeditionScreen owner;

    ExpeditionDialog(ExpeditionScreen screen, CharSequence title, boolean something) {
        super(title, true);
        owner = screen;
    }

    @Override
    protected final VisibleClickListener getHelpListener() { return new ExpeditionDialogClickListener(this); }

    @Override
    public final void close() { }

    @Override
    protected final boolean closesOnOutsideClick() { return false; }

}
