/*
 * Handles the "+" button of StatModDialog. It reads the stat named on the picker button and the
 * number in the value field, stores the pair in the debug window's stat map, and rebuilds the
 * dialog's list of rows. Adding a stat that is already in the map replaces its value instead of
 * adding a second entry.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class StatAddListener extends VisibleClickListener {
    private StatModDialog parent;
    private CombatDebugWindow screen;
    private WrappedTextButton statButton;
    private DistanceFieldTextField valueField;


    StatAddListener(StatModDialog parent, CombatDebugWindow screen, WrappedTextButton statButton, DistanceFieldTextField valueField) {
        this.parent = parent;
        this.screen = screen;
        this.statButton = statButton;
        this.valueField = valueField;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The stat comes from the picker button's current label, which StatPickerCallback sets to
        // the name of a stat.
        ItemStat stat = (ItemStat) AdNetwork.tryValueOf(ItemStat.class, statButton.getText().toString(), null);
        // Text that is not a number is ignored.
        float value;
        try {
            value = Float.valueOf(valueField.getText());
        } catch (NumberFormatException e) {
            return;
        }

        // Values of zero or below are ignored. Since the field starts at "0", nothing is stored
        // until a positive number such as "15" is typed.
        if(stat != null && value > 0.0f) {
            this.parent.screen.statValues.put(stat, value);
            this.parent.refreshRows();
        }
    }
}
