/*
 * Battle-unit event carrying display text.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.BattleUnit;

public class TextState extends EntityEvent<BattleUnit> {
    private String text;

    @Override
    public void reset() {
        super.reset();
        // Reset gives an empty string, not null. A new instance's text stays null until it is set
        // or reset.
        this.text = "";
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String name) {
        this.text = name;
    }
}
