/*
 * Fills the inherited content table with three stacked rows for the guild shop progress panel: a
 * size-16 heading, a description chosen by the maxed flag, and the formatted progress text
 * supplied by the caller.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class InfoPanelButton
extends InfoWidget {
    private GuildShopScreen screen;

    /**
     * The flag unusedFlag is not read here; maxed switches the description between the maxed and progress
     * texts.
     */
    public InfoPanelButton(GuildShopScreen guildShopScreen, AtlasSkin viewContext, CharSequence progressText, boolean unusedFlag, boolean maxed) {
        super(viewContext, true);
        this.screen = guildShopScreen;
        DistanceFieldLabel distanceFieldLabel = WidgetFactory.headingLabelSized(UiResources.GUILD_LEVEL_TITLE, 16);
        DistanceFieldLabel distanceFieldLabel2 = WidgetFactory.contentLabelAligned(maxed ? UiResources.GUILD_LEVEL_MAXED : UiResources.GUILD_LEVEL_PROGRESS, 14, 8);
        DistanceFieldLabel distanceFieldLabel3 = WidgetFactory.contentLabelAligned(progressText, 14, 8);
        // f and f2 are the heading's left and bottom padding. The two lower rows repeat the 5 dp
        // left padding inline and use 4 dp and 10 dp below.
        float f = UiIconPaths.scaleDp(5.0f);
        float f2 = UiIconPaths.scaleDp(4.0f);
        this.contentTable.add(distanceFieldLabel).expandX().left().padLeft(f).padBottom(f2);
        // Each row() ends the current row, so the three labels stack vertically instead of sitting
        // side by side.
        this.contentTable.row();
        // The 40 percent minimum width, together with fillX, makes each text row span at least
        // that share of the screen width.
        this.contentTable.add(distanceFieldLabel2).minWidth(UiIconPaths.widthPercent(40.0f)).expandX().fillX().padBottom(UiIconPaths.scaleDp(4.0f)).padLeft(UiIconPaths.scaleDp(5.0f));
        this.contentTable.row();
        this.contentTable.add(distanceFieldLabel3).minWidth(UiIconPaths.widthPercent(40.0f)).expandX().fillX().padBottom(UiIconPaths.scaleDp(10.0f)).padLeft(UiIconPaths.scaleDp(5.0f));
    }
}
