/*
 * Table whose preferred width is at least the owner's evolve button width; for example, an own
 * width of 200 and a button width of 150 keeps 200.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class HeaderTable extends Table {
    private HeroDetailTable owner;

    HeaderTable(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final float getPrefWidth() {
        return Math.max(super.getPrefWidth(), this.owner.evolveButton.getPrefWidth());
    }
}
