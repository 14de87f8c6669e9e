/*
 * Screen for finding or creating a guild. If the guild feature is locked for the user, buildUi
 * fills the overlay with the unlock requirement and a team-level progress bar. Otherwise it lays
 * out a create button, a search field with its button, and a vertically scrolling results table.
 * resultsTable and browsing are package-visible state shared with the click listeners and the
 * response runnables: the listeners set browsing and show the loading text, and the runnables
 * later fill the table on the render thread. refresh reloads the recommended guild list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;

public final class GuildSearchScreen extends HeaderScrollScreen {
    /**
     * Created only in the unlocked branch of buildUi, so it stays null while guilds are locked.
     * showLoading and both response runnables replace its contents.
     */
    Table      resultsTable;
    /**
     * True while the recommended list is shown and false after a name search. It picks the
     * empty-result text and decides whether buildUi requests the list or shows the search prompt.
     */
    boolean    browsing = true;

    public GuildSearchScreen() {
        super("GuildSearchScreen", UiResources.guildSearchTitle);
    }

    @Override
    public final void buildUi() {
        // Called first, because skin, overlayTable and pinnedTable, which are used below, come
        // from the parent screen.
        super.buildUi();

        // Locked branch: only the overlay is filled, and no search controls or results table are
        // created.
        if (!UnlockableStats.isUnlocked(UnlockFeature.GUILDS, SupportUtils.game.getUser())) {
            int reqLevel = UnlockableStats.getRequirement(UnlockFeature.GUILDS);

            String reqLevelStr = UiResources.featureLockedText.toString() + " "
                + UiResources.requirementFormat.format(UiResources.teamLevelText, reqLevel).toString();

            DistanceFieldLabel overlayTitle = WidgetFactory.headingLabel(UiResources.unlockLevelFormat.format(UnlockableStats.getRequirement(UnlockFeature.GUILDS)));
            Image overlayImage = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);

            DistanceFieldLabel levelReqLabel = WidgetFactory.contentLabelAligned(reqLevelStr, 14, Align.center);
            DualBarWidget overlayImageProgress = WidgetFactory.progressBar(skin, "button_blue");
            // The bar fill is the team level divided by the required level; for example, level 6
            // of 10 gives 0.6.
            overlayImageProgress.setProgressInstant(gameContext.getUser().getTeamLevelRaw() / (float) reqLevel);
            Stack overlayImageProgressStack = new Stack();
            DistanceFieldLabel progressValues =
                WidgetFactory.defaultLabel(UiIconPaths.formatCompact((long) gameContext.getUser().getTeamLevelRaw()) + "/" + reqLevel);
            overlayImageProgressStack.add(overlayImageProgress);
            // The stack draws the count text over the bar. The text is copied into a title-styled
            // label, so progressValues itself is never added to the layout.
            overlayImageProgressStack.add(WidgetFactory.titleLabel(progressValues.getText()));

            Table overlayFrame = new Table();
            overlayFrame.add(overlayTitle).expandX().padTop(UiIconPaths.scaleDp(5)).colspan(2);
            overlayFrame.row();
            overlayFrame.add(overlayImage).size(UiIconPaths.scaleDp(50)).expandX().right()
                .padRight(UiIconPaths.scaleDp(50) * -0.35f);
            overlayFrame.add(overlayImageProgressStack).width(UiIconPaths.widthPercent(50)).expandX().left();
            overlayFrame.row();
            overlayFrame.add(levelReqLabel).expandX().fillX().pad(UiIconPaths.scaleDp(5)).colspan(2);
            overlayImage.toFront();

            Stack infoPanel = WidgetFactory.sunkenPanel(skin);
            infoPanel.add(overlayFrame);

            overlayTable.setBackground(skin.getDrawable("base/panels/background"));
            overlayTable.add(infoPanel).expandX().fillX().padLeft(UiIconPaths.scaleDp(10)).padRight(UiIconPaths
                .scaleDp(10));
        } else {
            Button createButton = WidgetFactory.pillButton(skin, UiResources.createGuildText);
            createButton.addListener(new GuildSearchCreateClickListener(this));

            BaseTextField searchField = WidgetFactory.inputField(skin, "");
            searchField.setFontSize(UiIconPaths.scaleDp(12));
            searchField.setMessageText(UiResources.searchHintText);

            Button searchButton = WidgetFactory.pillButton(skin, UiResources.searchText);
            searchButton.addListener(new GuildSearchQueryClickListener(this, searchField));

            Stack searchButtonAlign = new Stack();
            searchButtonAlign.add(searchButton);

            Table searchAlign = new Table();
            searchAlign.add(searchField).expandX().fillX().width(UiIconPaths.widthPercent(40));
            // The negative left padding of 14dp pulls the search button back over the right end of
            // the field.
            searchAlign.add(searchButtonAlign).padLeft(UiIconPaths.scaleDp(-14));

            Table column = new Table();
            column.padLeft(UiIconPaths.scaleDp(8)).padRight(UiIconPaths.scaleDp(8)).padTop(UiIconPaths.scaleDp(10))
                .padBottom(UiIconPaths.scaleDp(10));
            column.add(createButton);
            // This empty expanding cell pushes the create button to the left edge and the search
            // group to the right.
            column.add().expandX();
            column.add(searchAlign).fillX();

            Stack sW = WidgetFactory.sunkenPanel(skin);
            sW.add(column);

            Image shadow = new Image(skin.getDrawable("common/common/shadow_top"));
            shadow.getColor().a = 0.6f;

            Table clip = new Table();
            // The shadow sits at the bottom of the top bar, and the negative 5dp bottom padding
            // makes it hang 5dp down over the results. Its alpha of 0.6 makes it partly
            // transparent.
            clip.add(shadow).expand().bottom().fillX().height(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(-5));
            sW.add(clip);

            resultsTable = new Table();
            ScrollPane resultsScroller = new ScrollPane(resultsTable);
            // Horizontal scrolling is off and vertical scrolling is on, so the rows fill the width
            // and the list scrolls only up and down.
            resultsScroller.setScrollingDisabled(true, false);

            pinnedTable.add(sW).expandX().fillX();
            pinnedTable.row();
            pinnedTable.add(resultsScroller).expand().fill();
            sW.toFront(); // Reorder so the topbar is on top

            // A new screen starts in browsing mode, so it shows the loading text and asks for
            // recommended guilds. If browsing was already cleared by a search before this build,
            // the search prompt is shown instead.
            if (browsing) {
                showLoading();
                requestGuildList();
            } else {
                resultsTable.clearChildren();
                DistanceFieldLabel emptyResultsLabel = WidgetFactory.contentLabelSized(UiResources.searchPromptText, 16);

                resultsTable.add(emptyResultsLabel).expand();
            }
        }
    }

    @Override
    protected boolean showsFrame() {
        return false;
    }

    /**
     * Each call sends a new request with its own handler, and the handler holds the request so it
     * can unregister itself once the reply is handled.
     */
    private void requestGuildList() {
        ListRecommendedGuilds guildList = new ListRecommendedGuilds();
        guildList.addHandler(ListRecGuildsResponse.class, new GuildListResponseHandler(this, guildList));

        SupportUtils.game.getNetwork().send(guildList);
    }

    /**
     * Replaces whatever the table holds with the loading text; the response runnable clears the
     * table again before adding results.
     */
    void showLoading() {
        resultsTable.clearChildren();
        DistanceFieldLabel loadingLabel = WidgetFactory.contentLabelSized(UiResources.loadingText, 16);

        resultsTable.add(loadingLabel).expand();
    }

    @Override
    public final void refresh() {
        showLoading();
        requestGuildList();
    }
}
