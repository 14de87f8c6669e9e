/*
 * Battle-unit event carrying a String label.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.BattleUnit;

public class LabelState extends EntityEvent<BattleUnit> {
    private String label;

    @Override
    public void reset() {
        super.reset();
        // Reset leaves an empty string, not null. A new instance's label stays null until it is
        // set or reset.
        this.label = "";
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String name) {
        this.label = name;
    }
}
