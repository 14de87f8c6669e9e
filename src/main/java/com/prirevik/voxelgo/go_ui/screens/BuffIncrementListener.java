/*
 * Raises one war buff's level in the sim screen's buff map by one when its button changes, capped
 * at 3, and shows the new value in the paired label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.network.messages.WarBuffType;

final class BuffIncrementListener extends ChangeListener {
    private WarBuffsDialog dialog;

    private WarSimScreen screen;

    private WarBuffType unit;

    private DistanceFieldLabel   valueLabel;

    BuffIncrementListener(WarBuffsDialog dialog, WarSimScreen screen, WarBuffType unit,
            DistanceFieldLabel valueLabel) {
        this.dialog = dialog;
        this.screen = screen;
        this.unit = unit;
        this.valueLabel = valueLabel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.dialog.screen.buffs.containsKey(this.unit)) {
            // For example, 2.0 becomes 3.0 and further presses keep 3.0. An absent buff is not
            // added here; only the toggle button enables it.
            this.dialog.screen.buffs.put(this.unit, MathUtils.clamp(this.dialog.screen.buffs.get(this.unit).floatValue() + 1.0f, 0.0f, 3.0f));
            this.valueLabel.setText(this.dialog.screen.buffs.get(this.unit).toString());
        }
    }
}
