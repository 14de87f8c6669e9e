/*
 * Builds one clickable row of the spar history list. It shows the enemy guild's name and start
 * date, a result column, and the guild's attacks used out of its maximum. Clicking anywhere on the
 * row opens the spar log through WarRecordClickListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class WarRecordRow extends ClickablePanel {
    private PastWarsScreen screen;

    public WarRecordRow(PastWarsScreen screen, AtlasSkin skin, int index, WarSummaryMessage summary) {
        // PastWarsScreen passes index as the row's position within the filtered list.
        super(skin, index, true);
        this.screen = screen;
        // Touchable.enabled lets the panel receive the click events its listener needs.
        this.setTouchable(Touchable.enabled);
        this.addListener(new WarRecordClickListener(this, screen, summary));
        Table titleColumn = new Table();
        titleColumn.add(WidgetFactory.headingLabelSized(
                UiResources.versusGuildFormat.format(summary.enemyGuild.guild.name), 20))
                .padTop(UiIconPaths.scaleDp(5.0F));
        titleColumn.row();
        titleColumn.add(WidgetFactory.contentLabelSized(
                UiIconPaths.formatMonthDay(summary.startTime), 14)).padTop(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
        Table resultColumn = new Table();
        CharSequence resultText;
        // A placement of 0 shows the enemy guild's crown count next to a crown icon; any other
        // placement shows that number in green instead.
        if (summary.enemyGuild.placement == 0) {
            resultText = UiIconPaths.formatCompact((long) summary.enemyGuild.crowns);
            resultColumn.add(WidgetFactory.contentLabelSized(resultText, 20)).expandX().right();
            resultColumn.add(new Image(skin.getDrawable("external_war/external_war/icon_war_crown")))
                    .size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        } else {
            resultText = UiIconPaths.formatCount(summary.enemyGuild.placement);
            resultColumn.add(WidgetFactory.headingLabelColored(resultText, 16, "green")).expandX().right().padRight(UiIconPaths.scaleDp(5.0F));
        }

        Table attacksColumn = new Table();
        // Renders as used/max, for example 3/5 when 3 of 5 attacks were used.
        attacksColumn.add(UiIconPaths.createIconLabelRow(skin, "external_war/external_war/attacks",
                WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long) summary.yourGuild.attacksUsed) + "/" + UiIconPaths.formatCompact((long) summary.yourGuild.maxAttacks), 16), false))
                .left().expandX().padLeft(UiIconPaths.scaleDp(5.0F));
        // The three columns sit left to right in a single row of this panel.
        this.add(titleColumn);
        this.add(resultColumn);
        this.add(attacksColumn);
    }
}
