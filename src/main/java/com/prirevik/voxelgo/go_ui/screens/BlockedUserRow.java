/*
 * Builds one row of the blocked users list: a stacked panel with the player's portrait, name and
 * detail text, and an unblock button. The button's RewardClaimListener gets this row, the owning
 * screen and the player row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.PlayerRow;

final class BlockedUserRow extends Stack {
    final BlockedUsersScreen owner;

    public BlockedUserRow(final BlockedUsersScreen owner, final AtlasSkin skin, PlayerRow row) {
        this.owner = owner;
        HeroPortrait portrait = new HeroPortrait(skin);
        portrait.applyHeroInfo(row.info.avatar);
        Button blockButton = WidgetFactory.pillButtonStyled(skin, UiResources.unblockText, StandardButtonStyle.BLUE);
        blockButton.addListener(new RewardClaimListener(this, owner, row));
        Table info = new Table();
        info.add(WidgetFactory.headingLabelSized(row.info.name, 16)).left();
        info.row();
        info.add(WidgetFactory.contentLabelSized(row.detail.text, 14)).left();
        info.row();
        // An empty cell that expands vertically, holding the name and detail lines at the top of
        // the info column.
        info.add().expandY();
        Table rewardTable = new Table();
        // Table.pad takes top, left, bottom, right, so this is 5 above and below and 10 at the
        // sides, each scaled.
        rewardTable.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f));
        rewardTable.add(portrait).size(UiIconPaths.scaleDp(60.0f));
        rewardTable.add(info).expandX().left().padLeft(UiIconPaths.scaleDp(5.0f));
        rewardTable.add(blockButton);
        // The stack draws children in the order added, so the sunken panel sits behind the content
        // table.
        add(WidgetFactory.sunkenPanel(skin));
        add(rewardTable);
    }
}
