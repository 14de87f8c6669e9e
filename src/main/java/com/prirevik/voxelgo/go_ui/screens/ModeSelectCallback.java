/*
 * Applies the map type picked from a list to the screen and shows that type's name on the given
 * button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.panel.ValueCallback;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.BattleMapType;

final class ModeSelectCallback implements ValueCallback {
    private CombatSimScreen screen;
    private WrappedTextButton label;

    ModeSelectCallback(CombatSimScreen screen, WrappedTextButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void accept(Object obj) {
        String val = (String) obj;
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name, so the picker's entries must be BattleMapType names.
        this.screen.environment = BattleMapType.valueOf(val);
        this.label.setText(this.screen.environment.toString());
    }
}
