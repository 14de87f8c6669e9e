/*
 * Shows one dungeon card per dungeon type in a horizontally paged scroll pane, with a footer for
 * progress, keys, torches and the rest pool. show() asks the server for all dungeons, and
 * handleInput stores the reply in infoByMode by mode and rebuilds the pages. A later floor reply
 * either opens that dungeon's map screen, with a formation built from the player's lineup, or
 * refreshes. selectedIndex is shared with the scroll pane and the arrow listeners, which change it
 * and call updateSelection. createFooter must build its widgets before rebuildHeader refreshes
 * them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.DungeonCard;
import com.prirevik.voxelgo.go_ui.widgets.DungeonProgressWidget;
import com.prirevik.voxelgo.go_ui.widgets.RestBonusTable;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import app.SupportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DungeonSelectScreen extends HeaderScrollScreen {
    /**
     * Latest dungeon info per mode from the server. It is read by the cards, hasProgress and the
     * dialogs, and stays empty until the first AllDungeonInfo reply.
     */
    Map<BattleMode, DungeonInfo> infoByMode;
    private BattleMode selectedMode;
    /**
     * Page index into DungeonStats.getDungeonTypes(). A value of -1 means no page is chosen yet,
     * and updateSelection turns it into 0.
     */
    int selectedIndex;
    private TorchWidget torchWidget;
    ScrollPane scrollPane;
    private DungeonProgressWidget progressWidget;
    private Table itemRow;
    private Table restRow;
    RestBonusTable restBonusTable;
    private Table cardTable;
    private WidgetGroup nextButton, previousButton;
    /**
     * Number of cards refreshContent actually added, which is smaller than the type list when the
     * epic card is hidden. The arrow listeners use it to bound navigation.
     */
    int dungeonCount;

    public DungeonSelectScreen() {
        this(BattleMode.DUNGEON_ENDLESS);
    }

    public DungeonSelectScreen(BattleMode battleMode) {
        super("ChooseDungeonScreen", UiResources.chooseDungeonTitle);
        this.infoByMode = new HashMap<>();
        this.selectedIndex = -1;
        this.dungeonCount = 0;
        this.selectedMode = BattleMode.DUNGEON_ENDLESS;
        this.selectedMode = battleMode;
        // indexOf gives -1 when the mode is not a dungeon type, which lets handleInput later pick
        // the page of a dungeon that has progress.
        this.selectedIndex = DungeonStats.getDungeonTypes().indexOf(battleMode);
        this.dungeonCount = DungeonStats.getDungeonTypes().size();
    }

    /**
     * Setting depth to 0 makes hasProgress false and getClearCount return 1 for that mode. Modes
     * with no stored info are left alone.
     */
    public final void clearCooldown(BattleMode mode) {
        if (this.infoByMode.containsKey(mode)) {
            this.infoByMode.get(mode).depth = 0;
        }
    }

    @Override
    public final void buildUi() {
        super.buildUi();
    }

    @Override
    public final boolean handleInput(Message message) {
        // On a full list reply the map is rebuilt from scratch, so a mode missing from the reply
        // loses its info.
        if (message instanceof AllDungeonInfo) {
            infoByMode.clear();
            BattleMode defaultMode = BattleMode.DEFAULT;
            AllDungeonInfo allDungeons = (AllDungeonInfo) message;

            for (DungeonInfo dungeon : allDungeons.dungeons) {
                infoByMode.put(dungeon.gameMode, dungeon);
                // Later entries win, so defaultMode ends as the last dungeon in reply order with a
                // depth above 0, or stays DEFAULT if none has any.
                if (dungeon.depth > 0) {
                    defaultMode = dungeon.gameMode;
                }
            }

            // This only fills an unset page. A page chosen by the constructor or the arrows is
            // kept.
            if (selectedIndex < 0 && defaultMode != BattleMode.DEFAULT) {
                selectedIndex = DungeonStats.getDungeonTypes().indexOf(defaultMode);
            }
            refreshContent();
            return true;
        } else if (message instanceof DungeonFloorInfo) {
            DungeonFloorInfo floorInfo = (DungeonFloorInfo) message;
            // The depth is taken from the client's dungeon instance for the reply's mode, not from
            // the message. It is copied into infoByMode only when an entry exists for the
            // instance's config.
            DungeonInstance dungeon = SupportUtils.game.getDungeon(floorInfo.battleMode);
            if (this.infoByMode.containsKey(dungeon.getConfig())) {
                this.infoByMode.get(dungeon.getConfig()).depth = dungeon.getDepth();
            }
            // A positive depth opens the map with the lineup type for the instance's config and
            // boss type. A depth of 0 only refreshes the pages.
            if (dungeon.getDepth() > 0) {

                LineupType bossType = DungeonHelper.getLineupType(dungeon.getConfig(), dungeon.getBossType());
                // The floor's map (or the next floor's) takes the place of the one open.
                SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
                SupportUtils.game.getScreenManager().showScreen(new DungeonMapScreen(dungeon, bossType, buildBattleData(bossType)));
            } else {
                refreshContent();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean areWindowsReady() {
        return false;
    }

    /**
     * Needs createFooter to have run first, because it uses those widgets without null checks.
     * Only the boss and epic modes get a key card; every other mode leaves the item row empty.
     */
    private void rebuildHeader() {
        torchWidget.refresh();
        progressWidget.refresh();
        itemRow.clearChildren();

        ResourceType keyType;
        switch (this.selectedMode) {
            case DUNGEON_BOSS:
                keyType = ResourceType.DUNGEON_BOSS_KEY;
                break;
            case DUNGEON_EPIC:
                keyType = ResourceType.DUNGEON_EPIC_KEY;
                break;
            default:
                keyType = ResourceType.DEFAULT;
                break;
        }
        // For boss keys the card shows the plain count. For epic, setCountWithMax below writes
        // over that count.
        if (keyType != ResourceType.DEFAULT) {
            DungeonCardWidget card = new DungeonCardWidget(this, this.skin, keyType);
            card.setCount(SupportUtils.game.getUser().getResource(keyType));

            if (this.selectedMode == BattleMode.DUNGEON_EPIC) {
                // For epic, the key count is shown against getModeMaxFloors for this mode, coloured
                // green or red.
                int keyCost = DungeonHelper.getModeMaxFloors(this.selectedMode);
                card.setCountWithMax(
                    SupportUtils.game.getUser().getResource(keyType),
                    keyCost,
                    "green",
                    "red"
                );
            }

            itemRow.add(card).size(UiIconPaths.scaleDp(40.0F)).padBottom(UiIconPaths.scaleDp(-20.0F)).padTop(UiIconPaths.scaleDp(-20.0F));
        }

        // restRow is emptied, then the same restBonusTable is re-added after populate fills it
        // with the current rest pool, cast from long to int.
        this.restRow.clearChildren();
        long restPool = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST);
        // The rest bar is filled again in place, so populate stops the tween of its last fill.
        this.restBonusTable.populate(this.skin.getDrawable("common/common/dust_background"),
            this.skin.getDrawable("common/common/dust_fill"), null, (int) restPool, this.getUpdater());
        this.restRow.add(this.restBonusTable).padTop(UiIconPaths.scaleDp(5.0F));
    }

    /**
     * Clamps a negative index to 0, then scrolls so the card at that index fills the view. On a
     * screen 1080 pixels wide with index 2, scrollX is 2160, since each card cell is one screen
     * wide.
     */
    final void updateSelection() {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        this.scrollPane.setScrollX((float)(Gdx.graphics.getWidth() * this.selectedIndex));
        // The arrows hide at the ends. With 3 cards, next shows only for indexes 0 and 1, and
        // previous only for 1 and 2.
        this.nextButton.setVisible(this.selectedIndex < this.dungeonCount - 1);
        this.previousButton.setVisible(this.selectedIndex > 0);
        // selectedMode is read from the full type list at the same index, and rebuildHeader then
        // shows the key card for that mode.
        this.selectedMode = (BattleMode) DungeonStats.getDungeonTypes().get(this.selectedIndex);
        this.rebuildHeader();
    }

    @Override
    public final void refreshContent() {
        // Rebuilds every page from infoByMode. Before the first server reply it shows only a
        // loading label.
        this.pinnedTable.clearChildren();
        this.rebuildHeader();
        if (this.infoByMode != null && !this.infoByMode.isEmpty()) {
            this.cardTable = new Table();
            this.dungeonCount = 0;

            for (BattleMode mode : DungeonStats.getDungeonTypes()) {
                // Epic dungeons stay hidden until the content rarity reaches orange.
                boolean hideEpic = ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.ORANGE) < 0;
                if (mode != BattleMode.DUNGEON_EPIC || !hideEpic) {
                    ++this.dungeonCount;
                    // Each card gets its own DungeonSelectListener bound to this screen, and its
                    // cost is getClearCount for the mode.
                    DungeonCard card = new DungeonCard(this.skin, mode, this.infoByMode, new DungeonSelectListener(this));
                    card.setCost(this.getClearCount(mode));
                    this.cardTable.add(card).width((float)Gdx.graphics.getWidth()).expandY().fillY();
                }
            }

            // DungeonScrollPane re-applies the selected page on every layout.
            this.scrollPane = new DungeonScrollPane(this, this.cardTable);
            // Removing the pane's listeners turns off its built-in drag and scroll input, so pages
            // change only through the arrow buttons.
            this.scrollPane.clearListeners();
            this.scrollPane.setOverscroll(false, false);
            this.pinnedTable.add(this.scrollPane).expand().fill();
            this.nextButton = WidgetFactory.arrowButton(this.skin, false);
            this.nextButton.addListener(new NextDungeonListener(this));
            this.previousButton = WidgetFactory.arrowButton(this.skin, true);
            this.previousButton.addListener(new PrevDungeonListener(this));
            // These are set here against the full type list. updateSelection at the end sets them
            // again against dungeonCount.
            this.nextButton.setVisible(this.selectedIndex < DungeonStats.getDungeonTypes().size() - 1);
            this.previousButton.setVisible(this.selectedIndex > 0);

            // The overlay fills the pinned table: previous arrow on the left, an expanding empty
            // cell, next arrow on the right. It is drawn over the pane as a child actor, not as a
            // table cell.
            Table buttonOverlay = new Table();
            buttonOverlay.setFillParent(true);
            buttonOverlay.add(this.previousButton).size(
                UiIconPaths.scaleDp(45.0F),
                UiIconPaths.scaleDp(50.0F)
            );
            buttonOverlay.add().expandX();
            buttonOverlay.add(this.nextButton).size(
                UiIconPaths.scaleDp(45.0F),
                UiIconPaths.scaleDp(50.0F)
            );
            this.pinnedTable.addActor(buttonOverlay);
            // This runs last because it needs scrollPane and both arrows to exist.
            this.updateSelection();
        } else {
            this.pinnedTable.add(WidgetFactory.contentLabel(UiResources.loading));
        }
    }

    @Override
    protected final Table createFooter() {
        Table footer = new Table();
        footer.padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
        this.torchWidget = new TorchWidget(this.skin, this.selectedMode);
        this.itemRow = new Table();
        this.progressWidget = new DungeonProgressWidget(this.skin, this.selectedMode);
        long restPool = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST);
        this.restRow = new Table();
        this.restBonusTable = WidgetFactory.dustBar(this.skin, restPool, this.getUpdater());
        this.restRow.add(this.restBonusTable).padTop(UiIconPaths.scaleDp(5.0F));
        footer.add(this.progressWidget).uniformX().expandX().left();
        footer.add(this.itemRow).expandX();
        footer.add(this.torchWidget).uniformX().expandX().right();
        footer.row();
        footer.add(this.restRow).expandX().colspan(3);
        return footer;
    }

    /**
     * Returns false when the mode has no info or its depth is 0 or below.
     */
    boolean hasProgress(BattleMode mode) {
        DungeonInfo info = this.infoByMode.get(mode);
        if (info == null) {
            return false;
        }
        return info.depth > 0;
    }

    /**
     * Gives the card cost: the current depth while hasProgress holds, otherwise 1. A depth of 7
     * gives 7, and a depth of 0 gives 1.
     */
    private int getClearCount(BattleMode mode) {
        DungeonInfo dungeonInfo = this.infoByMode.get(mode);
        return dungeonInfo != null && this.hasProgress(mode) ? dungeonInfo.depth : 1;
    }

    /**
     * Builds a five-slot formation, slots 0 to 4, from the lineup's units in order. A three-unit
     * lineup fills slots 0 to 2, and slots 3 and 4 get empty UnitData. Units past the fifth are
     * dropped.
     */
    private Formation buildBattleData(LineupType slotType) {
        Formation fullFormation = new Formation();
        fullFormation.layout = Formation.DEFAULT_LAYOUT;
        Map unitMap = new HashMap();
        List teamUnits = this.getTeamUnits(slotType);

        for(int i = 0; i < 5; ++i) {
            if (teamUnits.size() > i) {
                unitMap.put(i, teamUnits.get(i));
            } else {
                unitMap.put(i, new UnitData());
            }
        }

        for (Integer slot : (Set<Integer>) unitMap.keySet()) {
            if (slot != null) {
                UnitData unit = (UnitData)unitMap.get(slot);
                // Empty placeholders of type DEFAULT are left out of units, but every slot still
                // gets the STORED modifier below.
                if (unit != null && unit.getUnitType() != UnitType.DEFAULT) {
                    fullFormation.units.put(slot, unit);
                }

                LineupSelectionMode dungeonModifier = LineupSelectionMode.STORED;
                fullFormation.unitModifiers.put(slot, dungeonModifier);
            }
        }

        return fullFormation;
    }

    /**
     * Returns one entry per hero in the lineup, in order, using an empty UnitData where no usable
     * unit is found so slot positions stay aligned. A DEFAULT lineup type gives an empty list.
     */
    private List<UnitData> getTeamUnits(LineupType lineupType) {
        List<UnitData> teamUnits = new ArrayList();
        PlayerData playerData = SupportUtils.game.getUser();
        if (lineupType != LineupType.DEFAULT) {
            Lineup lineup = playerData.getLineup(lineupType);

            for (UnitType unitType : lineup.heroes) {
                if (lineup.mercenaries.contains(unitType)) {
                    // A mercenary slot uses the hired hero only if its value for this mode is positive or -1.
                    MercenaryHeroData mData = playerData.getMercenary(this.selectedMode);
                    // The hired hero is used only if its unit type matches this lineup entry.
                    if (mData != null && mData.programDataInProgram_heroData.unitType == unitType) {
                        UnitData mercHero = MessageConverter.toBattleUnitData(mData.programDataInProgram_heroData);
                        float maxBattles = mercHero.getStatMin(this.selectedMode);
                        if (maxBattles > 0.0F || maxBattles == -1.0F) {
                            teamUnits.add(mercHero);
                            continue;
                        }
                    }
                } else {
                    UnitData hero = playerData.getUnitData(unitType);
                    if (hero != null) {
                        teamUnits.add(hero);
                        continue;
                    }
                }

                // Reached when a mercenary fails either check or the player has no such unit.
                teamUnits.add(new UnitData());
            }
        }

        return teamUnits;
    }

    /**
     * Returns the last mode in DungeonStats order with hasProgress true, or DEFAULT when none has
     * progress.
     */
    private BattleMode findLastCleared() {
        BattleMode lastMode = BattleMode.DEFAULT;
        for (BattleMode mode : DungeonStats.getDungeonTypes()) {
            if (this.hasProgress(mode)) {
                lastMode = mode;
            }
        }
        return lastMode;
    }

    /**
     * Returns the stored bossType for the mode, or DEFAULT when there is no info.
     */
    private UnitType getDifficultyFor(BattleMode mode) {
        return (this.infoByMode != null && this.infoByMode.containsKey(mode))
            ? this.infoByMode.get(mode).bossType
            : UnitType.DEFAULT;
    }

    /**
     * New starts from the mode, boss and epic choices come here. It opens the revive screen, whose
     * DungeonBattleCallback sends the start request when its onComplete is called.
     */
    final void startDungeon(BattleMode mode, UnitType bossType, ModeDifficulty difficulty) {
        BattleMode lastCleared = this.findLastCleared();
        DungeonReviveScreen reviveScreen = new DungeonReviveScreen(
            mode,
            DungeonHelper.getLineupType(mode, bossType),
            1,
            new DungeonBattleCallback(this, bossType, difficulty),
            lastCleared,
            this.getDifficultyFor(mode)
        );
        // The run's floor, whose revives the revive button counts.
        reviveScreen.dungeon = SupportUtils.game.getDungeon(mode);
        reviveScreen.deactivate(false);
        SupportUtils.game.getScreenManager().showScreen(reviveScreen);
    }

    @Override
    public void show() {
        // The request goes out before the screen shows. Its AllDungeonInfo reply later reaches
        // handleInput and fills the pages.
        ServerRequests.getAllDungeons();
        super.show();
        // These widgets stay null until createFooter has built them.
        if (this.torchWidget != null) {
            this.torchWidget.reset();
        }
        if (this.progressWidget != null) {
            this.progressWidget.update();
        }
    }
}
