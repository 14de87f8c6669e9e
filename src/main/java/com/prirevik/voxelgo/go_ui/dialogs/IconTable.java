/*
 * Header table for the well icon: after its own layout it places the icon at offset (-25, -15) as
 * a square of 140 scaled units, overhanging the table's origin.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class IconTable extends Table {
    private WellWindow owner;
    private Image icon;

    IconTable(WellWindow owner, Image icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public final void layout() {
        super.layout();
        this.icon.setBounds(-25.0F, -15.0F, UiIconPaths.scaleDp(140.0F), UiIconPaths.scaleDp(140.0F));
        this.icon.layout();
    }
}
