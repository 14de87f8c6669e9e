/*
 * Table whose preferred width is never smaller than the owner's ascend button, so a layout sized
 * by preferred width always leaves room for that button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ContentTable extends Table {

     private HeroDetailTable owner;

    ContentTable(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final float getPrefWidth() {
        return Math.max(super.getPrefWidth(), this.owner.ascendButton.getPrefWidth());
    }
}
