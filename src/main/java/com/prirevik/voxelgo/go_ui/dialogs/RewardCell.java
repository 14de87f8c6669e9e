/*
 * One reward entry for ArenaPromoteScreen: the currency icon for the resource type, sized to 35
 * scaled dp, with the formatted amount beneath it. It reads the skin from the owning dialog in the
 * constructor, so that dialog's skin must already be set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class RewardCell extends Table {

    private ArenaPromoteScreen dialog;

    public RewardCell(ArenaPromoteScreen dialog, ResourceType type, int amount) {
        this.dialog = dialog;
        Table table = new Table();
        Image rewardIcon = new Image(dialog.skin.getDrawable(UiIconPaths.getCurrencyIcon(type)));
        table.add(rewardIcon).size(UiIconPaths.scaleDp(35));
        add(table).expandX().center();
        row();
        add(WidgetFactory.contentLabelSized(DisplayStringUtil.formatInt(amount), 16));
    }
}
