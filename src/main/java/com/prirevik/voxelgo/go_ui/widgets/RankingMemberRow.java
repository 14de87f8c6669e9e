/*
 * Builds one clickable ranking row for a guild member. The row shows the member's portrait, name,
 * guild rank icon and rank name, two formatted stats, and a compact currency total. The stats come
 * from the owning RankingPanel, looked up by the member's user id. A highlight border is added
 * when the row belongs to the signed-in user.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

public final class RankingMemberRow extends ClickablePanel {

    private RankingPanel panel;

    public RankingMemberRow(RankingPanel panel, AtlasSkin skin, PlayerGuildRow memberInfo, int i) {
        super(skin, i, true);
        this.panel = panel;
        Table rowTable = new Table();
        HeroPortrait portrait = new HeroPortrait(skin);
        portrait.applyHeroInfo(memberInfo.player.info.avatar);
        // The negative right padding pulls the info table toward the portrait so the two overlap
        // slightly.
        rowTable.add(portrait).size(UiIconPaths.scaleDp(60.0f)).pad(UiIconPaths.scaleDp(2.0f)).padRight(UiIconPaths.scaleDp(-10.0f));
        Table infoTable = new Table();
        infoTable.add(WidgetFactory.headingLabel(memberInfo.player.info.name)).left().expand();
        Table iconTable = new Table();
        String iconPath = UiIconPaths.getGuildRankIconPath(memberInfo.player.info.guildRole);
        // The rank icon is optional. A null path leaves only the rank name in the icon table.
        if (iconPath != null) {
            iconTable.add(new Image(skin.getDrawable(iconPath))).size(UiIconPaths.scaleDp(20.0f));
        }
        iconTable.add(WidgetFactory.contentLabel(UiIconPaths.getGuildRankName(memberInfo.player.info.guildRole)));
        infoTable.add(iconTable).right();
        infoTable.row();
        // The stats array must have at least three entries. Indices 0 and 1 fill statsFormat, and
        // index 2 is the currency amount shown after the icon.
        int[] stats = panel.statsFor(memberInfo.player.info.userId);
        infoTable.add(WidgetFactory.contentLabel(UiResources.statsFormat.format(new Object[]{Integer.valueOf(stats[0]), Integer.valueOf(stats[1])}))).left().expand();
        Table currencyTable = new Table();
        currencyTable.add(new Image(skin.getDrawable("external_faction/external_faction/portal_enlightening_currency"), Scaling.fit)).size(UiIconPaths.scaleDp(14.0f)).padLeft(UiIconPaths.scaleDp(-5.0f));
        // The amount is widened to long for formatCompact and drawn at size 12.
        currencyTable.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long) stats[2]), 12));
        infoTable.add(currencyTable).right();
        rowTable.add(infoTable).expand().fillX().pad(UiIconPaths.scaleDp(10.0f));
        add(rowTable);
        // Player ids are compared by value. Only the current user's own row gets the extra border.
        if (memberInfo.player.info.userId == SupportUtils.game.getUser().getPlayerId()) {
            add(WidgetFactory.highlightBorder(skin));
        }
    }
}
