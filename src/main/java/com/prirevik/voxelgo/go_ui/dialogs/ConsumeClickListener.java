/*
 * Click listener placed on the dialog body, which is made touchable so taps there hit the body.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConsumeClickListener extends ClickListener {
    private BaseDialog dialog;

    ConsumeClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }
}
