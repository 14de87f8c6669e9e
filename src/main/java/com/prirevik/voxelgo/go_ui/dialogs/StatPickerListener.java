/*
 * Opens a picker listing the names of the combat stats, sorted. StatPickerCallback puts the chosen
 * name on nameButton.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.debug.panel.UnitPicker;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class StatPickerListener extends VisibleClickListener {
    private StatModDialog parent;
    private CombatDebugWindow screen;
    /**
     * nameButton is package-visible so that StatPickerCallback can set its text.
     */
    final WrappedTextButton nameButton;

    StatPickerListener(StatModDialog parent, CombatDebugWindow screen, WrappedTextButton nameButton) {
        this.parent = parent;
        this.screen = screen;
        this.nameButton = nameButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        Array<String> options = new Array();
        ItemStat[] stats = ItemStat.getValues();
        int count = stats.length;

        for (int index = 0; index < count; ++index) {
            ItemStat stat = stats[index];
            // Only stats in ItemStat.COMBAT_STATS are offered, and options holds their name()
            // strings.
            if (ItemStat.COMBAT_STATS.contains(stat)) {
                options.add(stat.name());
            }
        }

        // Array.sort uses the natural order of String, so the names are sorted by character code
        // and upper case comes before lower case.
        options.sort();
        // A new picker is created on every click, so the list always reflects the current ItemStat
        // values.
        new UnitPicker<>("Select Stat", options, new StatPickerCallback(this)).show();
    }
}
