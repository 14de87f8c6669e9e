/*
 * Turns one war buff on or off in the sim screen's buff map when its button changes. A present
 * entry is removed, while an absent one is added at level 1 with its label reset to 1. The button
 * is then tinted green while the buff is enabled and blue while it is disabled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.WarBuffType;

final class BuffToggleListener extends ChangeListener {
    private WarBuffsDialog dialog;

    private WarSimScreen screen;

    private WarBuffType unit;

    private DistanceFieldLabel   valueLabel;

    private WrappedTextButton  toggleButton;

    BuffToggleListener(WarBuffsDialog dialog, WarSimScreen screen, WarBuffType unit,
            DistanceFieldLabel valueLabel, WrappedTextButton toggleButton) {
        this.dialog = dialog;
        this.screen = screen;
        this.unit = unit;
        this.valueLabel = valueLabel;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.dialog.screen.buffs.containsKey(this.unit)) {
            // Removing leaves the label showing the last level; it is reset only when the buff is
            // enabled again.
            this.dialog.screen.buffs.remove(this.unit);
        } else {
            this.dialog.screen.buffs.put(this.unit, 1.0f);
            this.valueLabel.setText("1");
        }
        this.toggleButton.setColor(this.dialog.screen.buffs.containsKey(this.unit) ? Color.GREEN : Color.BLUE);
    }
}
