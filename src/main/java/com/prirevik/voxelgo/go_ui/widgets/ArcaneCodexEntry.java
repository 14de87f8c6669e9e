/*
 * Builds one clickable leaderboard row for a guild: an emblem badge on the left, the guild name
 * above a currency icon and compact score in the middle, and a right-aligned rank column. The
 * constructor lays out placeholder text and attaches ArcaneCodexClickListener. update then fills
 * the labels from a GuildFactionEventData and stores the guild info that the listener reads when
 * it navigates. A row for the player's own guild also gets a highlight border.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.GuildFactionEventData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ArcaneCodexEntry extends ClickablePanel {
    /**
     * Package-private so ArcaneCodexClickListener can read the guild id; it stays null until
     * update is first called.
     */
    BasicGuildInfoMessage guildInfo;
    private ItemIcon codexBadge;
    private Label amountLabel;
    private Label nameLabel;
    private Label progressLabel;
    private Label rankLabel;

    public ArcaneCodexEntry(AtlasSkin context, int paddingDp) {
        super(context, paddingDp, false);
        this.codexBadge = new ItemIcon(context, ItemType.ARCANE_CODEX, 0);
        // The placeholder text keeps the labels non-empty until update supplies real values.
        this.nameLabel = WidgetFactory.headingLabelWrapped(" ", 8);
        this.amountLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(0L), 12);
        Table nameTable = new Table();
        nameTable.add(nameLabel).expandX().fillX();
        nameTable.row();

        Table cardContributedTable = new Table();
        Image codexDrawable = new Image(context.getDrawable("external_faction/external_faction/portal_enlightening_currency"), Scaling.fit);
        cardContributedTable.add(codexDrawable).size(UiIconPaths.scaleDp(14))
                .padLeft(UiIconPaths.scaleDp(-5));
        cardContributedTable.add(amountLabel);

        nameTable.add(cardContributedTable).left().expandX();

        // rank and progress labels
        rankLabel = WidgetFactory.headingLabel(" ");
        progressLabel = WidgetFactory.contentLabel(" ");

        Table rankTable = new Table();
        rankTable.add(rankLabel).right();
        rankTable.row();
        rankTable.add(progressLabel).right();

        Table innerCenterTable = new Table();
        innerCenterTable.add(rankTable).right();

        Table topTenTable = new Table();
        topTenTable.padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(12))
                .padTop(UiIconPaths.scaleDp(4)).padBottom(UiIconPaths.scaleDp(4));
        topTenTable.add(this.codexBadge).size(UiIconPaths.widthPercent(17));
        topTenTable.add(nameTable).expand().fill().padLeft(UiIconPaths.scaleDp(5));
        topTenTable.add(innerCenterTable).expandY().fillY();

        this.add(topTenTable);
        this.setTouchable(Touchable.enabled);
        this.addListener(new ArcaneCodexClickListener(this));
    }

    /**
     * Expects basicGuild.basicGuildInfo and its emblem to be non-null; each call rewrites the
     * name, badge, rank and score labels.
     */
    public final void update(GuildFactionEventData basicGuild) {
        this.guildInfo = basicGuild.basicGuildInfo;
        this.nameLabel.setText(this.guildInfo.name);
        this.codexBadge.setItem(this.guildInfo.emblem.getItemType(), this.guildInfo.warSeasonTier);
        this.rankLabel.setText(basicGuild.rank == 0 ? "--" : DisplayStringUtil.ordinalSuffix(basicGuild.rank));
        // A guild with no score is shown one place lower: rank 3 with score 0 is displayed as
        // ordinalSuffix(4), while rank 0 still shows "--".
        if (basicGuild.score == 0) {
            this.rankLabel.setText(basicGuild.rank == 0 ? "--" : DisplayStringUtil.ordinalSuffix(basicGuild.rank + 1));
        }
        this.amountLabel.setText(UiIconPaths.formatCompact(basicGuild.score));
        // Compares against the guild id of the signed-in user, taken from the global game object.
        if (basicGuild.basicGuildInfo.guildID == SupportUtils.game.getUser().getGuildId()) {
            // highlight the player's own guild
            this.add(WidgetFactory.highlightBorder(this.context));
        }
    }

}
