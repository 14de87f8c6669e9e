/*
 * Flips the static BattleScreen.cheatsEnabled flag on each change event and shows its new value on
 * the button labelled "Always Max Energy". Because the field is static, one press changes it for
 * the whole BattleScreen class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AlwaysMaxEnergyToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton label;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        BattleScreen.cheatsEnabled = !BattleScreen.cheatsEnabled;
        label.setText("Always Max Energy: " + BattleScreen.cheatsEnabled);
    }

    AlwaysMaxEnergyToggleListener (DebugScreen screen, WrappedTextButton label){
        this.screen= screen;
        this.label= label;
    }
}
