/*
 * Lists the user's heroes for one dungeon and difficulty as a scrolling column of log rows. The
 * constructor splits the heroes into those in the lineup for this difficulty and boss, which keep
 * the user's unit order, and the rest, which are sorted by power. createFooter builds a banner
 * with progress and torch widgets around the dungeon depth, then either a grid of status icons or
 * a no-blessings label, and lays a sort button over the main stack. refreshContent rebuilds the
 * rows, lineup heroes first, and relies on buildUi and createFooter having run, because it uses
 * entryTable, scrollPane3 and bottomTable.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.game.logic.DungeonHelper.DungeonStatusDisplay;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.go_ui.widgets.DungeonProgressWidget;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DungeonHeroLogScreen extends HeaderScrollScreen {
    private Table entryTable;
    private ScrollPane scrollPane3;
    private Stack stack;
    private Container<Actor> topContainer;
    private TorchWidget heroPicker;
    private DungeonProgressWidget statsPanel;
    SortKey sortKey;
    private Table bottomTable;
    BattleMode difficulty;
    DungeonInstance dungeon;
    /**
     * Heroes outside the boss lineup, sorted by power in the constructor and listed after
     * blessedHeroes.
     */
    ArrayList<UnitData> sortedHeroes;
    /**
     * Heroes in the lineup for this difficulty and boss, listed first in the user's unit order.
     */
    private ArrayList<UnitData> blessedHeroes;

    @Override
    protected final boolean showsFrame() {
        return false;
    }

    public DungeonHeroLogScreen(BattleMode difficulty, DungeonInstance dungeon) {
        super("DungeonHeroLogScreen", UiResources.handle40);
        this.difficulty = difficulty;
        this.dungeon = dungeon;
        this.sortedHeroes = new ArrayList<>();
        this.blessedHeroes = new ArrayList<>();
        // epic dungeons only list heroes of the epic lineup; heroes of the boss lineup are kept apart
        for (UnitData hero : SupportUtils.game.getUser().getUnits()) {
            if (difficulty == BattleMode.DUNGEON_EPIC && SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.indexOf(hero.getUnitType()) == -1) {
                continue;
            }
            // dungeon must be non-null here; getBossType is called on it without the null guard
            // that createFooter uses.
            if (SupportUtils.game.getUser().getLineup(DungeonHelper.getLineupType(difficulty, dungeon.getBossType())).heroes.contains(hero.getUnitType())) {
                this.blessedHeroes.add(hero);
            } else {
                this.sortedHeroes.add(hero);
            }
        }
        // Only the non-lineup list is sorted; the lineup heroes keep the order in which the user's
        // units were read.
        Collections.sort(this.sortedHeroes, UnitSortOrders.byPower);
    }

    @Override
    public final void buildUi() {
        super.buildUi();
        this.entryTable = new Table();
        // The entry table scrolls inside its own pane, which refreshContent later places in the
        // pinned table.
        this.scrollPane3 = new ScrollPane(this.entryTable);
        this.scrollPane3.toBack();
    }

    @Override
    protected final Table createFooter() {
        Table footer = new Table();
        Table topBanner = new Table();
        topBanner.padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f));
        this.heroPicker = new TorchWidget(this.skin, this.difficulty);
        this.statsPanel = new DungeonProgressWidget(this.skin, this.difficulty);
        Table torchHolder = new Table();
        Image image = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/stairs"), Scaling.fit);
        torchHolder.add(image).size(UiIconPaths.scaleDp(30.0f));
        DungeonInstance dungeonInstance = this.dungeon;
        // A null dungeon shows a depth of 0 instead of throwing.
        torchHolder.add(WidgetFactory.contentLabel(DisplayStringUtil.formatInt(dungeonInstance != null ? dungeonInstance.getDepth() : 0)));
        // uniformX on both side widgets gives them equal widths, which keeps the stairs and depth
        // centred between them.
        topBanner.add(this.statsPanel).uniformX().expandX().left();
        topBanner.add(torchHolder).expandX();
        topBanner.add(this.heroPicker).uniformX().expandX().right();
        Array<DungeonStatusDisplay> blessings = new Array<>();
        // Fills blessings with the status displays for this dungeon and player.
        DungeonHelper.collectStatusDisplays(this.dungeon, this.player, blessings);
        Table blessingTypes = new Table();
        boolean hasFoundBlessings = false;
        int i = 0;
        while (i < blessings.size) {
            DungeonStatusDisplay dungeonBlessingEventCombatData = blessings.get(i);
            // Icons are added only when a dungeon exists; with a null dungeon hasFoundBlessings
            // stays false and the placeholder label is shown.
            if (this.dungeon != null) {
                RewardIcon temp = new RewardIcon(this, dungeonBlessingEventCombatData);
                blessingTypes.add(temp).padLeft(UiIconPaths.scaleDp(5.0f)).padRight(UiIconPaths.scaleDp(5.0f)).padBottom(UiIconPaths.scaleDp(5.0f));
                if (i == 0) {
                    // Only the first icon gets the tutorial name.
                    temp.setTutorialName(TutorialTarget.DUNGEON_BLESSING_ICON.name());
                }
                // Ends a row after every sixth icon: (i + 1) % 6 is zero for i = 5, 11, 17, so
                // each full row holds six icons.
                if ((i + 1) % 6 == 0) {
                    blessingTypes.row();
                }
                hasFoundBlessings = true;
            }
            i++;
        }
        Label bottomLabel = WidgetFactory.contentLabelAligned(UiResources.noBlessingsText, 14, 1);
        footer.add(topBanner).expandX().fillX();
        footer.row();
        if (hasFoundBlessings) {
            footer.add(blessingTypes).padBottom(UiIconPaths.scaleDp(40.0f)).padTop(UiIconPaths.scaleDp(10.0f));
        } else {
            // The bottom padding adds the label's own preferred height to the 25dp margin.
            footer.add(bottomLabel).width(UiIconPaths.widthPercent(60.0f)).pad(UiIconPaths.scaleDp(25.0f)).padBottom(bottomLabel.getPrefHeight() + UiIconPaths.scaleDp(25.0f));
        }
        SortOptionsProvider sortOptions = new SortOptionsProvider(this);
        new WidgetGroup();
        this.bottomTable = new Table();
        WidgetGroup sortButton = WidgetFactory.groupWidget(this.skin, sortOptions, true);
        // The footer's height is measured here, after both of its rows are added. The button's top
        // padding is footer height plus header height, less half the button's height and 6dp,
        // which sets its centre 6dp above the footer's lower edge.
        this.bottomTable.add(sortButton).expand().fillX().top().padTop((footer.getPrefHeight() + this.headerStack.getPrefHeight()) - (sortButton.getPrefHeight() / 2.0f) - UiIconPaths.scaleDp(6.0f));
        // The sort table overlays the main stack and is brought to the front so the button draws
        // above the list; refreshContent brings it forward again after each rebuild.
        this.mainStack.add(this.bottomTable);
        this.bottomTable.toFront();
        return footer;
    }

    @Override
    public final void refreshContent() {
        // Both tables are cleared first, so repeated refreshes do not stack duplicate rows.
        this.entryTable.clearChildren();
        this.pinnedTable.clearChildren();
        int i = 0;
        for (UnitData unit : this.blessedHeroes) {
            // The epic lineup is read again at refresh time, whereas both lists were filled in the
            // constructor.
            if (this.difficulty == BattleMode.DUNGEON_EPIC && SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.indexOf(unit.getUnitType()) == -1) {
                continue;
            }
            // i numbers rows across both loops, and skipped heroes take no number: with two lineup
            // heroes at 0 and 1, the first sorted hero gets 2.
            int next = i + 1;
            DungeonLogEntryRow row = new DungeonLogEntryRow(this, this.skin, unit, this.difficulty, i);
            this.entryTable.add(row).expandX().fillX().top();
            this.entryTable.row();
            i = next;
        }
        for (UnitData unit2 : this.sortedHeroes) {
            if (this.difficulty == BattleMode.DUNGEON_EPIC && SupportUtils.game.getUser().getLineup(LineupType.DUNGEON_EPIC).heroes.indexOf(unit2.getUnitType()) == -1) {
                continue;
            }
            int next = i + 1;
            DungeonLogEntryRow row2 = new DungeonLogEntryRow(this, this.skin, unit2, this.difficulty, i);
            this.entryTable.add(row2).expandX().fillX().top();
            this.entryTable.row();
            i = next;
        }
        new Table().add().height(UiIconPaths.dp20 + UiIconPaths.dp30);
        this.topContainer = new Container<>();
        this.topContainer.fillX();
        this.stack = new Stack();
        this.stack.add(new Container<>(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
        Table t = new Table();
        t.add(this.topContainer).expandX().fillX();
        t.row();
        // The scroll pane takes all the space left under the top container.
        t.add(this.scrollPane3).expand().fill();
        this.pinnedTable.add(t).expand().fill();
        // Raised again after the pinned table is rebuilt so the sort button stays above the list.
        this.bottomTable.toFront();
    }
}
