/*
 * Table whose preferred width is at least the owner's level-up button width; for example, an own
 * width of 120 and a button width of 160 gives 160.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class FooterTable extends Table {

    private HeroDetailTable owner;

    FooterTable(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final float getPrefWidth() {
        return Math.max(owner.levelUpButton.getPrefWidth(), super.getPrefWidth());
    }

}
