/*
 * Lays out one reward as a 35dp currency icon for its resource type, above its formatted amount in
 * a 16-size label, reading the skin from the owning demotion dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class DemotionCell extends Table {
    private ArenaDemoteDialog dialog;

    public DemotionCell(ArenaDemoteDialog dialog, ResourceType resourceType, int amount) {
        this.dialog = dialog;

        Table iconTable = new Table();
        iconTable.add(new Image(dialog.skin.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)))).size(UiIconPaths.scaleDp(35));

        add(iconTable).expandX().center();
        row();
        // The second row holds the amount passed in, formatted by formatInt, under the icon.
        add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(amount), 16));
    }

}
