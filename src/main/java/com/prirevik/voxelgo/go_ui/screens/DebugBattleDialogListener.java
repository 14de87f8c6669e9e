/*
 * Click listener handed to the EssenceChoiceDialog that DebugStartBattleListener opens. Its
 * handler body is empty, so clicks reaching it do nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DebugBattleDialogListener extends VisibleClickListener {

    private DebugStartBattleListener parent;

    @Override
    public final void onClick(InputEvent inputEvent) {
    }

    DebugBattleDialogListener(DebugStartBattleListener debugStartBattleListener) {
        this.parent = debugStartBattleListener;
    }
}
