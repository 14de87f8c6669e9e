/*
 * Shows every war buff type in its own row: a toggle button named after the type, a decrement
 * button, a value label and an increment button. Each row's listeners edit the sim screen's buff
 * map directly, so the choices remain on the screen after the dialog closes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.WarBuffType;

public final class WarBuffsDialog extends BaseDialog {

    /**
     * Read by the row listeners, which reach the buff map through this field.
     */
    final WarSimScreen screen;

    public WarBuffsDialog(WarSimScreen screen) {
        super();
        DistanceFieldLabel label;
        this.screen = screen;
        for (WarBuffType warBuffType : WarBuffType.values()) {
            WrappedTextButton button = WidgetFactory.pillButton(skin, (CharSequence) warBuffType.toString());
            // The label starts at the stored level, or at 0 when the buff is not enabled. The
            // toggle's colour follows the same membership test.
            label = WidgetFactory.defaultLabel(this.screen.buffs.containsKey(warBuffType) ? this.screen.buffs.get(warBuffType).toString() : "0");
            WrappedTextButton increment = WidgetFactory.pillButton(skin, (CharSequence) ">");
            WrappedTextButton decrement = WidgetFactory.pillButton(skin, (CharSequence) "<");
            button.setColor(this.screen.buffs.containsKey(warBuffType) ? Color.GREEN : Color.BLUE);
            increment.addListener(new BuffIncrementListener(this, screen, warBuffType, label));
            decrement.addListener(new BuffDecrementListener(this, screen, warBuffType, label));
            button.addListener(new BuffToggleListener(this, screen, warBuffType, label, button));
            // Each of the four cells spans two columns, giving eight columns per row.
            this.contentTable.add(button).colspan(2);
            this.contentTable.add(decrement).colspan(2);
            this.contentTable.add(label).colspan(2);
            this.contentTable.add(increment).colspan(2);
            this.contentTable.row();
        }
    }
}
