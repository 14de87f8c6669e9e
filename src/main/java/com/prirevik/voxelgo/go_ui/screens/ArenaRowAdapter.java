/*
 * Feeds the arena screen's rows to a recycling list. Without the platinum bonus, items are the
 * league rows. With it, the challenger rows come first, then one header, then the league rows.
 * Views are reused per view type, and bindView maps each item index back to its source list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankRow;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;

final class ArenaRowAdapter extends RecyclerAdapter {
    private ArenaHomeScreen screen;

    ArenaRowAdapter(ArenaHomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int getItemCount() {
        // An empty list before the first reply keeps createView and bindView from reading null
        // data.
        if (this.screen.data == null) {
            return 0;
        }
        // For example, 3 challengers and 10 league rows give 3 + 1 + 10 = 14 items; without the
        // bonus, only 10.
        return this.screen.platinumBonus ? this.screen.data.challengerLeagueData.size() + 1 + this.screen.data.leagueData.size() : this.screen.data.leagueData.size();
    }

    @Override
    public final int getTypeCount() {
        return 2;
    }

    @Override
    public final int getItemSpacing() {
        return 0;
    }

    // View type 1 is the challenger header placed between the challenger rows and the league rows
    @Override
    public final int getViewType(int position) {
        return (this.screen.platinumBonus && position == this.screen.data.challengerLeagueData.size()) ? 1 : 0;
    }

    @Override
    public final WidgetGroup createView(int position, WidgetGroup convertView) {
        if (getViewType(position) == 1) {
            // A passed-in view of this type is returned as is, since the header never changes
            // content.
            if (convertView == null) {
                Stack stack = new Stack();
                Image background = WidgetFactory.whiteSquare(this.screen.skin, UiIconPaths.getTrophyColor(ArenaTier.CHALLENGER));
                stack.add(background);
                Table table = new Table();
                Image leftArrow = new Image(this.screen.skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
                Image rightArrow = new Image(this.screen.skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
                DistanceFieldLabel label = WidgetFactory.headingLabelSized(UiResources.challengerHeader, 16);
                table.add(leftArrow).size(UiIconPaths.scaleDp(12.0f));
                table.add(label).expandX().padTop(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
                table.add(rightArrow).size(UiIconPaths.scaleDp(12.0f));
                stack.add(table);
                return stack;
            }
            return convertView;
        } else if (convertView == null) {
            // Each new rank row gets the screen's shared listener, so taps go to
            // ArenaChallengeCallback.
            ArenaRankRow row = new ArenaRankRow(this.screen.skin, this.screen.arenaType, this.screen.arenaConfig);
            row.setListener(this.screen.rowListener);
            return row;
        } else {
            return convertView;
        }
    }

    @Override
    public final void bindView(int index, WidgetGroup view) {
        if (getViewType(index) == 1) {
            // The header has no data to bind.
            return;
        }
        ArenaRankRow row = (ArenaRankRow) view;
        int displayIndex;
        ArenaRow rowData;
        if (this.screen.platinumBonus) {
            if (index >= this.screen.data.challengerLeagueData.size()) {
                // With 3 challengers, item 4 is league row 0, because the header at item 3 is
                // skipped.
                displayIndex = (index - this.screen.data.challengerLeagueData.size()) - 1;
                rowData = this.screen.data.leagueData.get(displayIndex);
            } else {
                displayIndex = index;
                rowData = this.screen.data.challengerLeagueData.get(index);
            }
        } else {
            displayIndex = index;
            rowData = this.screen.data.leagueData.get(index);
        }
        boolean self = rowData.playerRow.info.userId == SupportUtils.game.getUser().getId();
        // This compares the display index, which with the bonus excludes the challenger rows
        // and the header.
        boolean promotionZone = displayIndex < this.screen.data.yourRank || (this.screen.data.yourInfo.provisional && rowData.provisional) || displayIndex < ArenaStats.getConstant(ArenaConstantKey.PROMOTION_POSITIONS, this.screen.arenaType);
        if (this.screen.platinumBonus) {
            // Every challenger row is marked as a promotion row.
            boolean platinumPromo = index < this.screen.data.challengerLeagueData.size();
            promotionZone = platinumPromo || promotionZone;
        }
        boolean provisional = false;
        // The next row's provisional flag is sent to row.update; the last row has no next row and
        // passes false. With the bonus, league row d (item challengers + 1 + d, the header between)
        // is followed by league row d + 1 and the last challenger row by league row 0.
        ArenaRow nextRow = this.screen.platinumBonus ? index + 1 < this.screen.data.challengerLeagueData.size() ? this.screen.data.challengerLeagueData.get(index + 1) : Math.max(index - this.screen.data.challengerLeagueData.size(), 0) < this.screen.data.leagueData.size() ? this.screen.data.leagueData.get(Math.max(index - this.screen.data.challengerLeagueData.size(), 0)) : null : index + 1 < this.screen.data.leagueData.size() ? this.screen.data.leagueData.get(index + 1) : null;
        if (nextRow != null) {
            provisional = nextRow.provisional;
        }
        row.update(displayIndex, rowData, this.screen.data.yourTier, this.screen.data.yourDivision, self, promotionZone, this.screen.data.promotePositions, provisional);
        // The row two places above yourRank, in 1-based terms, becomes the tutorial target. For
        // example, yourRank 5 targets display index 3. Every bind schedules a tutorial update,
        // whether or not the row is the target.
        if (displayIndex == this.screen.data.yourRank - 2) {
            row.setTutorialTarget(true);
            TutorialManager.scheduleUpdate(0.25f);
        } else {
            row.setTutorialTarget(false);
            TutorialManager.scheduleUpdate(0.25f);
        }
    }
}
