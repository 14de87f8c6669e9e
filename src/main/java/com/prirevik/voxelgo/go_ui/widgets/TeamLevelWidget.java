/*
 * Shows a guild summary card: emblem icon, guild name, level, member count against the maximum
 * guild size, a reward line and a details button. The constructor lays out placeholder labels
 * once; setGuildInfo fills them and stores the GuildInfo. The panel-wide tap listener and the
 * details button both read that stored GuildInfo to open the guild's screen, and both do nothing
 * while it is still null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class TeamLevelWidget extends ClickablePanel {

    /**
     * Package-visible so both listeners can read the guild id; it is null until setGuildInfo runs.
     */
    GuildInfo data;
    private ItemIcon codexButton;
    private Label levelLabel;
    private Label softCurrencyLabel;
    private Label levelValueLabel;
    private Label rewardLabel;
    private Label bodyLabel;

    public TeamLevelWidget(AtlasSkin skin, int padding) {
        super(skin, padding, false);

        // The codex button
        codexButton = new ItemIcon(skin, ItemType.ARCANE_CODEX, 0);
        // Each label starts as a single space. The icon cell below is sized from levelValueLabel's
        // preferred height at this point, before any real text is set.
        levelLabel = WidgetFactory.headingLabelWrapped(" ", 8);
        softCurrencyLabel = WidgetFactory.contentLabel(" ");
        levelValueLabel = WidgetFactory.contentLabel(" ");
        rewardLabel = WidgetFactory.contentLabel(" ");
        bodyLabel = WidgetFactory.contentLabel(" ");

        // Image
        Image icon = new Image(skin.getDrawable("common/common/icon_team_level"));

        // panels
        Table cost = new Table();
        // The name spans both columns of the icon and value row beneath it.
        cost.add(levelLabel).colspan(2).expandX().fillX();
        cost.row();
        // Icon side is 1.5 times the value label's preferred height; for example, a 20-unit label
        // gives a 30-unit icon.
        cost.add(icon).size(levelValueLabel.getPrefHeight() * 1.5F);
        cost.add(levelValueLabel).expandX().left().padLeft(UiIconPaths.scaleDp(3));
        cost.row();
        cost.add(softCurrencyLabel).expandX().left().colspan(2);

        // Details button
        Button progBar = WidgetFactory.pillButton(skin, UiResources.detailsButtonText);
        // The details button's listener also returns early while data is null.
        progBar.addListener(new TeamLevelDetailsListener(this));

        Table rewards = new Table();
        rewards.add(rewardLabel).expandX();
        rewards.row();
        rewards.add(progBar).expandX().fillX().minWidth(UiIconPaths.widthPercent(20.0f)).padTop(UiIconPaths.scaleDp(5.0f));

        Table all3 = new Table();
        all3.padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(12)).padTop(UiIconPaths.scaleDp(4.0f)).padBottom(UiIconPaths.scaleDp(4.0f));
        // Emblem cell is a square at 17% of the width reported by widthPercent.
        all3.add(codexButton).size(UiIconPaths.widthPercent(17.0f));
        all3.add(cost).expand().fill().padLeft(UiIconPaths.scaleDp(5.0f));
        // The rewards column stretches vertically, so the details button sits under the reward
        // text.
        all3.add(rewards).expandY().fillY();

        // Add everything
        add(all3);

        // Need to make it clickable
        setTouchable(Touchable.enabled);
        // This listener covers the whole panel and skips events already marked handled.
        addListener(new TeamLevelTouchListener(this));

    }

    // Sets the guild info shown by this widget
    public final void setGuildInfo(GuildInfo info) {
        // info must not be null: data.summary is dereferenced on the next lines, and both
        // listeners later read the stored reference.
        this.data = info;
        this.levelLabel.setText(this.data.summary.name);
        this.codexButton.setItem(this.data.summary.emblem.getItemType(), this.data.summary.warSeasonTier);
        // The int level is widened to long for formatCompact.
        this.levelValueLabel.setText(UiIconPaths.formatCompact((long) this.data.summary.level));
        // The member count and the maximum from GuildPermissions are each run through
        // formatCompact, then inserted with "soft_blue" into the currency format.
        this.softCurrencyLabel.setText(UiResources.currencyFormat.format(UiIconPaths.formatCompact((long) this.data.memberCount),
                UiIconPaths.formatCompact((long) GuildPermissions.getMaxGuildSize(info)), "soft_blue"));
        // bodyLabel takes the motto.
        this.bodyLabel.setText(this.data.motto);
        // Get the rewards
        this.rewardLabel.setText(UiResources.rewardFormat.format(DisplayStringUtil.formatInt(this.data.reward)));
    }
}
