/*
 * Shows the player's heroes as a grid of tappable portraits inside a tooltip-style panel, so that
 * one can be picked for a formation slot. The constructor builds a header of sort checkboxes
 * backed by user preferences, plus help and info buttons, then a scroll pane whose content
 * rebuildList regenerates through buildHeroTable. Each build sorts the hero array when needed,
 * adds a mercenary or guild prompt cell and an excluded-hero cell, then one portrait per eligible
 * hero, filing the cells in heroCells and cellsByUnit. Taps go through selectListener to the
 * selection callback. updateHeroState and markHeroChecked later repaint cells through the
 * checkedByUnit and manualCheckedByUnit maps, so they need a prior build.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSelectListener;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.logic.HeroHelper;
import com.prirevik.voxelgo.game.logic.HeroRestrictions;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.UIComponentName;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.war.WarStaminaPopup;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.GuildSearchScreen;
import com.prirevik.voxelgo.go_ui.screens.UnitGridScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.go_ui.dialogs.AbilityGuideScreen;
import com.prirevik.voxelgo.go_ui.dialogs.HireHeroPickerScreen;
import com.prirevik.voxelgo.go_ui.dialogs.HirePickListener;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.UserPref;

import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sizes and positions the contentTable and notchImage inherited from InfoWidget. The slot context
 * (sectionIndex, formation, excludedHero, sortLocked) is set through setters and only takes effect
 * on the next rebuildList.
 */
public class HeroChooserListWidget extends InfoWidget {
    /**
     * Slot being filled. Values below FormationUtil.getFrontSize(formation) count as front slots
     * and the rest as back slots, which drives both sorting and row filtering in buildHeroTable.
     */
    int                                        sectionIndex;
    /**
     * Used with sectionIndex to find the front-row size; it keeps the default layout until
     * setFormation is called.
     */
    RowLayout                            formation                   = Formation.DEFAULT_LAYOUT;
    /**
     * Receives every pick. onHeroSelected returns true when the pick went through, and only then
     * is the top screen's tutorial layer removed.
     */
    UnitGridScreen.GearSelectListener          callback;
    BattleMode                                   gameMode;
    private ModeDifficulty                     difficulty;
    private LineupType                         lineupType;
    /**
     * Sorted in place by the constructor and buildHeroTable, so the caller's array order changes
     * too.
     */
    private Array<Hero>                        heroes;
    /**
     * Portraits actually placed in the grid, in display order. It is cleared at each build and
     * walked by the sort checkbox listeners to refresh badges on existing cells.
     */
    private Array<HeroPortrait>                heroCells                   = new Array<>();
    private AtlasSkin                          uiContext;
    /**
     * Recreated on every build for the current mode's mercenary. Its forceShown flag is what marks
     * it as the hire cell for selectListener.
     */
    private HeroPortrait                       mercenaryCell;
    /**
     * Maps each unit type to its newest portrait, including heroes built but filtered out for the
     * wrong row. It is never cleared, so a rebuild only overwrites entries type by type.
     */
    private Map<UnitType, HeroPortrait>        cellsByUnit                 = new HashMap<>();
    /**
     * Lock flags per unit type, where true grays the portrait. rebuildList clears it, and during a
     * build it is refilled only for heroes the player has equipped in the current castle war.
     */
    private Map<UnitType, Boolean>             checkedByUnit               = new HashMap<>();
    /**
     * Selection flags per unit type that survive rebuilds; each build turns a true value into a
     * selected portrait.
     */
    protected Map<UnitType, Boolean>           manualCheckedByUnit         = new HashMap<>();
    /**
     * Side of one square portrait cell. The mercenary highlight is drawn at 1.2 times this size
     * and the red X at 0.4 times.
     */
    private float                              cellSize                    = UiIconPaths.scaleDp(70);
    private boolean                            skipUnitBars;
    /**
     * Portraits per grid row; the constructor lowers it to 3 in expedition mode.
     */
    private int                                columnCount                 = 4;
    protected UnitGridScreen.DismissCallback   dismissCallback;
    /**
     * Forces a portrait style in buildHeroTable whatever the mode asks for.
     */
    private UnitViewStyleOverride              viewStyle;
    private Table                              roleSortTable;
    private Table                              aspectSortTable;
    private Table                              resistanceSortTable;
    private Table                              helpTable;
    private Table                              headerTable;
    private Label                              titleLabel;
    /**
     * Hero kept out of the grid and offered instead as a red-X cell. A null hero or a DEFAULT-type
     * hero turns that cell off.
     */
    Hero                                       excludedHero;
    /**
     * When true, heroes of both rows are listed instead of only those whose class matches the
     * slot's row.
     */
    private boolean                            sortLocked                  = false;
    /**
     * Panel bottom in percent of screen height, read by updatePosition: 43 by default and 52 after
     * setLargeYOffset.
     */
    private float                              yOffset                     = 40 + 3;
    /**
     * Current mode's mercenary as battle data, or a fresh UnitData when none is hired. The code
     * treats a DEFAULT unit type as having no mercenary.
     */
    private UnitData                           leadHero;
    /**
     * True once the hero array is sorted for the present slot; buildHeroTable only sorts while it
     * is false.
     */
    private boolean                            sorted;

    /**
     * Routes portrait taps to callback and does nothing while callback is null. The hire cell with
     * no mercenary (forceShown and DEFAULT type) opens the hire picker instead, telling it whether
     * the slot is a front slot. Every other tap goes straight to onHeroSelected, with the cell's
     * forceShown flag as the mercenary flag.
     */
    private final UnitSelectListener           selectListener = new UnitSelectListener() {
        @Override
        public void onUnitTapped(final HeroPortrait cell) {
            if (HeroChooserListWidget.this.callback != null) {
                HeroChooserListWidget.this.showTooltip(cell);
                if (cell.isForceShown() && cell.getHero() != null && cell.getHero().getUnitType().equals(UnitType.DEFAULT)) {
                    SupportUtils.game.getScreenManager().showScreen(new HireHeroPickerScreen(gameMode, sectionIndex, false,
                    		sectionIndex < FormationUtil.getFrontSize(formation), new HirePickListener() {
                        @Override
                        public void onHired() {
                            // The mercenary is read again once the hire is reported, and nothing
                            // is selected if it is still absent.
                            if (SupportUtils.game.getUser().getMercenary(gameMode) != null) {
                                Hero hero = MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(gameMode).programDataInProgram_heroData);
                                // Sets the hero's per-mode minimum stat for expedition, crypt and
                                // endless dungeon to its max HP before handing it to the callback
                                // as a mercenary. For example, 5400 max HP gives 5400 in each of
                                // the three modes.
                                int hp = (int) hero.getStat(ItemStat.MAX_HP);
                                hero.setStatMin(BattleMode.EXPEDITION, hp);
                                hero.setStatMin(BattleMode.CRYPT, hp);
                                hero.setStatMin(BattleMode.DUNGEON_ENDLESS, hp);
                                HeroChooserListWidget.this.callback.onHeroSelected(cell, hero, sectionIndex, true);
                            }
                        }
                    }));
                } else if (HeroChooserListWidget.this.callback.onHeroSelected(cell, cell.getHero(), sectionIndex, cell.isForceShown())) {
                    SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
                }

            }
        }
    };
    /**
     * Scrolls listTable vertically only; rebuildList swaps a freshly built listTable into it.
     */
    private ScrollPane                         scrollPane;
    private Table                              listTable;

    /**
     * The build order matters: header and sort checkboxes first, then the hero array sorted by
     * team power, the mercenary data, a first grid build, an optional challenge-mode banner and
     * the scroll pane, and finally rebuildList.
     */
    public HeroChooserListWidget(AtlasSkin uiContext, Array<Hero> heroes, UnitGridScreen.GearSelectListener callback, UnitGridScreen.DismissCallback dismissCallback, BattleMode gameMode,
                                  ModeDifficulty difficulty, LineupType lineupType, boolean skipUnitBars, HeroChooserListWidget.UnitViewStyleOverride viewStyle) {
        super(uiContext, false);
        this.callback = callback;
        this.gameMode = gameMode;
        this.difficulty = difficulty;
        this.lineupType = lineupType;
        this.heroes = heroes;
        this.uiContext = uiContext;
        this.skipUnitBars = skipUnitBars;
        this.dismissCallback = dismissCallback;
        this.viewStyle = viewStyle;
        // Expedition portraits get three columns instead of four.
        if (gameMode.equals(BattleMode.EXPEDITION)) {
            columnCount = 3;
        }
        this.listTable = new Table();
        this.headerTable = new Table();
        this.scrollPane = new ScrollPane(this.listTable);
        final Stack headerStack = new Stack();
        final Table fullCheckboxTable = new Table();
        Table leftCheckboxTable;

        // The stack draws the tab image behind the checkbox table, which is added at the end of
        // the header setup.
        headerStack.add(new Image(uiContext.getDrawable("base/new_hero_chooser/header_tab")));
        this.titleLabel = WidgetFactory.titleLabelSized(UiResources.HERO_CHOOSER_TITLE, 16);
        this.roleSortTable = new Table();
        this.roleSortTable.setTutorialName(UIComponentName.HERO_CHOOSER_ROLE_CHECKBOX.name());
        // Each sort checkbox starts from its stored preference. A click flips the preference,
        // refreshes that badge on the existing cells, rebuilds the grid and tells dismissCallback
        // the sort changed.
        this.roleSortTable.add(this.buildSortCheckbox(UiResources.SORT_BY_ROLE, UserPref.ROLE_SORT_ON.getBoolValue(), new VisibleClickListener() {
            @Override
            public void onClick(InputEvent downEvent) {
                // The press is reported to the tutorial before the preference changes.
                TutorialEvent.fireButtonPressed(roleSortTable);
                UserPref.ROLE_SORT_ON.setBoolValue(!UserPref.ROLE_SORT_ON.getBoolValue());
                final boolean checked = UserPref.ROLE_SORT_ON.getBoolValue();
                for (int i = 0; i < heroCells.size; i++) {
                    heroCells.get(i).setRankBadgeDefault(checked, heroCells.get(i).getHero(), true, true);
                }
                rebuildList();
                UserPref.ASPECT_SORT_ON.getBoolValue();
                UserPref.ROLE_SORT_ON.getBoolValue();
                UserPref.RESISTANCE_SORT_ON.getBoolValue();
                // dismissCallback must be non-null whenever a sort checkbox can be clicked.
                dismissCallback.onSortChanged();
            }
        }));
        this.aspectSortTable = new Table();
        this.aspectSortTable.setTutorialName(UIComponentName.HERO_CHOOSER_ASPECT_CHECKBOX.name());
        this.aspectSortTable.add(this.buildSortCheckbox(UiResources.SORT_BY_ASPECT, UserPref.ASPECT_SORT_ON.getBoolValue(), new VisibleClickListener() {
            @Override
            public void onClick(InputEvent downEvent) {
                TutorialEvent.fireButtonPressed(aspectSortTable);
                UserPref.ASPECT_SORT_ON.setBoolValue(!UserPref.ASPECT_SORT_ON.getBoolValue());
                final boolean checked = UserPref.ASPECT_SORT_ON.getBoolValue();
                for (int i = 0; i < heroCells.size; i++) {
                    // getHero is called on every cell here, so each entry in heroCells must hold a
                    // hero.
                    heroCells.get(i).setAspectIcon(checked, UnitStats.getUnitGroup(heroCells.get(i).getHero().getUnitType()));
                }
                rebuildList();
                UserPref.ASPECT_SORT_ON.getBoolValue();
                UserPref.ROLE_SORT_ON.getBoolValue();
                UserPref.RESISTANCE_SORT_ON.getBoolValue();
                dismissCallback.onSortChanged();
            }
        }));
        resistanceSortTable = new Table();
        // Unlike the role and aspect checkboxes, this one has no tutorial name and fires no
        // tutorial event.
        resistanceSortTable.add(buildSortCheckbox(UiResources.SORT_BY_RESISTANCE, UserPref.RESISTANCE_SORT_ON.getBoolValue(), new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                UserPref.RESISTANCE_SORT_ON.setBoolValue(!UserPref.RESISTANCE_SORT_ON.getBoolValue());
                final boolean checked = UserPref.RESISTANCE_SORT_ON.getBoolValue();
                for (int i = 0; i < heroCells.size; i++) {
                    heroCells.get(i).setTypeIcon(checked, heroCells.get(i).getHero().getUnitType());
                }
                rebuildList();
                UserPref.ASPECT_SORT_ON.getBoolValue();
                UserPref.ROLE_SORT_ON.getBoolValue();
                UserPref.RESISTANCE_SORT_ON.getBoolValue();
                dismissCallback.onSortChanged();
            }
        }));
        boolean showThirdRow = false;
        // The third checkbox appears only when the content includes RED rarity or higher and the
        // player already owns such a hero. Both tests compare enum ordinals, so they rely on
        // Rarity being declared in ascending order.
        if (ContentHelper.getContentStats().getMaxRarity().ordinal() >= Rarity.RED.ordinal() && hasRedOrHigherHero()) {
            showThirdRow = true;
        }
        // Role and aspect checkboxes hide while their tutorial step is active, unless the team
        // level is above 20. At level 21 they always show, while at level 20 the tutorial still
        // hides them.
        this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        resistanceSortTable.setVisible(showThirdRow);
        this.helpTable = new Table();
        // Opens war stamina details for the current match; act keeps this button visible only in
        // castle war after at least one battle.
        final Button helpButton = WidgetFactory.pillButton(uiContext, UiResources.WAR_DETAILS);
        helpButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Without a current match the tap does nothing.
                if (SupportUtils.game.getCurrentMatch() != null) {
                    WarStaminaPopup warDetailWindow = new WarStaminaPopup(SupportUtils.game.getCurrentMatch()
                             ,SupportUtils.game.getCurrentMatch().getSideOneData()
                            .findUnit(SupportUtils.game.getUser().getId()), new GameCallback() {
                        @Override
                        public void onResult(boolean wasGoBack, Object metaData) {
                            // However the popup closes, the grid is rebuilt.
                            HeroChooserListWidget.this.rebuildList();
                        }
                    });
                    warDetailWindow.show();
                }
            }
        });
        this.helpTable.add(helpButton);
        fullCheckboxTable.padTop(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
        leftCheckboxTable = new Table();
        // roleSortTable and aspectSortTable must stay direct children of this table, because
        // updateSortVisibility casts their parent to Table to hide their cells.
        leftCheckboxTable.add(this.roleSortTable).padRight(UiIconPaths.scaleDp(6));
        leftCheckboxTable.add(this.aspectSortTable);
        leftCheckboxTable.add(this.helpTable).padLeft(UiIconPaths.scaleDp(10)).top();
        // The resistance checkbox goes on a second row under the first three, raised by half its
        // own height so the two rows overlap.
        if (showThirdRow) {
            leftCheckboxTable.row();
            leftCheckboxTable.add(resistanceSortTable).colspan(3).left().padTop(-resistanceSortTable.getPrefHeight() / 2);
        }
        // The title shows only while both sort tutorials are active, which is also when both
        // checkboxes can be hidden. updateSortVisibility removes it once either checkbox appears.
        if (TutorialManager.isActive(ActionType.ASPECT_SORT)
                && TutorialManager.isActive(ActionType.ROLE_SORT)) {
            fullCheckboxTable.add(this.titleLabel);
            fullCheckboxTable.add(leftCheckboxTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5));
        } else {
            fullCheckboxTable.add(leftCheckboxTable).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5));
        }
        // Opens the ability guide. It is added after the optional second row, so with three
        // checkboxes it sits at the end of that row.
        final Button infoButton = WidgetFactory.iconButton(uiContext, UiIconPaths.scaleDp(40), "common/common/icon_info", CircularButtonStyle.BLUE);
        infoButton.setTutorialName(UIComponentName.HERO_CHOOSER_INFO_BUTTON.name());
        infoButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                TutorialEvent.fireButtonPressed(infoButton);
                new AbilityGuideScreen().show();
            }
        });
        // The height keeps the button drawable's aspect ratio at a 40 dp width, and the negative
        // top and bottom padding let it overhang the row.
        leftCheckboxTable.add(infoButton).expandX().right().size(UiIconPaths.scaleDp(40), UiIconPaths.getScaledHeight(infoButton.getStyle().up, UiIconPaths.scaleDp(40))).padTop(UiIconPaths.scaleDp(-20)).padBottom(UiIconPaths.scaleDp(-10));
        fullCheckboxTable.row();
        // The divider spans five columns under the checkbox row.
        fullCheckboxTable.add(WidgetFactory.divider(uiContext)).colspan(5).padTop(UiIconPaths.scaleDp(5));
        headerStack.add(fullCheckboxTable);
        // Negative side and top padding stretch the header slightly past the content table's
        // edges.
        this.contentTable.add(headerStack).expandX().fillX().center().top().padLeft(UiIconPaths.scaleDp(-7.5f)).padRight(UiIconPaths.scaleDp(-7.5f))
                .padTop(UiIconPaths.scaleDp(-3.5f));
        this.contentTable.row();
        // Initial order by team power; buildHeroTable may re-sort it for the slot.
        this.heroes.sort(UnitSortOrders.byTeamPower);
        this.leadHero = SupportUtils.game.getUser().getMercenary(gameMode) != null ? MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(gameMode).programDataInProgram_heroData) : new UnitData();
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setOverscroll(false, false);
        // First grid build. sorted is still false here, so the array is sorted for a front slot,
        // since sectionIndex is 0, and sorted becomes true.
        this.headerTable.add(this.buildHeroTable()).expand().fill().top();
        final Stack buildStack = new Stack();
        buildStack.add(this.headerTable);
        this.listTable.add(buildStack).expand().fillX().top();
        // Non-challenge modes keep the order from this first build. Challenge modes instead get a
        // banner with the mode name above the list.
        if (!gameMode.equals(BattleMode.CHALLENGES_FINESSE) && !gameMode.equals(BattleMode.CHALLENGES_FOCUS)
                && !gameMode.equals(BattleMode.CHALLENGES_FURY)) {
            sorted = true;
        } else {
            final Stack uiStack = WidgetFactory.createBanner(uiContext);
            final DistanceFieldLabel uiLabel = WidgetFactory.createBannerLabel(DisplayStringUtil.gameModeName(gameMode), 14);
            final Table uiTable = new Table();
            uiTable.add(uiLabel).expandX().center();
            uiStack.add(uiTable);
            this.contentTable.add(uiStack).expandX().fillX().center();
            this.contentTable.row();
        }
        this.contentTable.add(this.scrollPane).expand().fillX().top().padTop(UiIconPaths.scaleDp(-3));
        this.contentTable.row();
        // Draws the content table above its sibling actors.
        this.contentTable.toFront();
        // sorted is true at this point, so this pass does not re-sort.
        this.rebuildList();
        // Challenge modes sort on the first build after the slot is known.
        sorted = !gameMode.equals(BattleMode.CHALLENGES_FINESSE) && !gameMode.equals(BattleMode.CHALLENGES_FOCUS)
                && !gameMode.equals(BattleMode.CHALLENGES_FURY);
    }

    /**
     * Shorthand using difficulty ONE and the DEFAULT view style.
     */
    public HeroChooserListWidget(AtlasSkin uiContext, Array<Hero> heroes, UnitGridScreen.GearSelectListener callback, UnitGridScreen.DismissCallback dismissCallback,
                                  BattleMode gameMode, LineupType lineupType, boolean skipUnitBars) {
        this(uiContext, heroes, callback, dismissCallback, gameMode, ModeDifficulty.ONE, lineupType, skipUnitBars, UnitViewStyleOverride.DEFAULT);
    }

    /**
     * Sizes the panel to 98% of screen width and 48% of screen height and the notch to 20 dp. Both
     * are validated before updatePosition reads their stage coordinates.
     */
    @Override
    public void layout() {
        super.layout();
        this.contentTable.setWidth(UiIconPaths.widthPercent(98));
        this.contentTable.setHeight(UiIconPaths.heightPercent(48));
        this.contentTable.validate();
        this.notchImage.setSize(UiIconPaths.scaleDp(20), UiIconPaths.scaleDp(20));
        this.notchImage.validate();
        this.updatePosition();
    }

    /**
     * Places the panel 1% from the left and yOffset percent up, then stretches the notch so its
     * top ends 5 dp above the panel's bottom-left corner. For example, with the panel's bottom at
     * stage y 400, the notch at 300 and scaleDp(5) equal to 5, the notch becomes 105 high.
     */
    @Override
    public void updatePosition() {
        super.updatePosition();
        this.contentTable.setX(UiIconPaths.widthPercent(1));
        this.contentTable.setY(UiIconPaths.heightPercent(this.yOffset));
        // Brought to the front after repositioning so the notch draws over the panel.
        this.notchImage.toFront();
        this.notchImage.setHeight(this.contentTable.localToStageCoordinates(new Vector2(0, 0)).y + UiIconPaths.scaleDp(5)
                - this.notchImage.localToStageCoordinates(new Vector2(0, 0)).y);
    }

    /**
     * Reapplies the tutorial and level rule after construction. Ignoring a hidden table's cell
     * takes it out of the layout instead of leaving a gap.
     */
    public final void updateSortVisibility() {
        this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        ((Table) this.roleSortTable.getParent()).getCell(this.roleSortTable).ignore(!this.roleSortTable.isVisible());
        ((Table) this.aspectSortTable.getParent()).getCell(this.aspectSortTable).ignore(!this.aspectSortTable.isVisible());
        if (this.roleSortTable.isVisible() || this.aspectSortTable.isVisible()) {
            this.titleLabel.remove();
        }
    }

    /**
     * Throws away all portraits and builds new ones from the current preferences, slot and state
     * maps. checkedByUnit is cleared first, so lock flags set through updateHeroState or
     * markHeroChecked are lost and must be reapplied after the rebuild. manualCheckedByUnit is
     * kept.
     */
    public final void rebuildList() {
        if (this.headerTable != null) {
            this.headerTable.clearChildren();
        }
        if (this.scrollPane != null) {
            this.scrollPane.clearChildren();
        }
        this.checkedByUnit.clear();
        this.headerTable.add(this.buildHeroTable()).expandX().fillX();
        Stack buildStack = new Stack();
        buildStack.add(this.headerTable);
        this.roleSortTable.setVisible(!TutorialManager.isActive(ActionType.ROLE_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        this.aspectSortTable.setVisible(!TutorialManager.isActive(ActionType.ASPECT_SORT)
                || SupportUtils.game.getUser().getTeamLevelRaw() > 20);
        // A new list table goes into the scroll pane because clearChildren above emptied it.
        this.listTable = new Table();
        this.listTable.add(buildStack).expandX().fillX();
        this.scrollPane.setWidget(this.listTable);
    }

    /**
     * The sort step runs only while sorted is false. Front slots sort challenge modes by defense
     * and other modes by team power, while back slots sort challenge modes by speed and others by
     * attack. For example, with a front size of 2, sectionIndex 2 is already a back slot.
     */
    private Table buildHeroTable() {
        if (!this.sorted) {
            if (this.sectionIndex < FormationUtil.getFrontSize(this.formation)) {
                switch (this.gameMode) {
                    case CHALLENGES_FINESSE:
                    case CHALLENGES_FOCUS:
                    case CHALLENGES_FURY:
                        this.heroes.sort(UnitSortOrders.byDefense);
                        break;
                    default:
                        this.heroes.sort(UnitSortOrders.byTeamPower);
                        break;
                }
            } else {
                switch (this.gameMode) {
                    case CHALLENGES_FINESSE:
                    case CHALLENGES_FOCUS:
                    case CHALLENGES_FURY:
                        this.heroes.sort(UnitSortOrders.bySpeed);
                        break;
                    default:
                        this.heroes.sort(UnitSortOrders.byAttack);
                        break;
                }
            }
            this.sorted = true;
        }

        Table heroTable = new Table();
        // In HERO_MODE the rows get 10 dp of bottom spacing.
        boolean showMercCell = UnitDisplayMode.modeFor(this.gameMode) == UnitDisplayMode.HERO_MODE;
        if (showMercCell) {
            heroTable.defaults().spaceBottom(UiIconPaths.scaleDp(10));
        }

        heroTable.padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(20));
        // The mercenary is read again on each build, so a hire made since the last build shows up.
        this.leadHero = SupportUtils.game.getUser().getMercenary(this.gameMode) != null ? MessageConverter.toBattleUnitData(SupportUtils.game.getUser().getMercenary(this.gameMode).programDataInProgram_heroData)
                : new UnitData();
        // Without a mercenary the cell uses UNIT_MODE; otherwise it uses the mode's usual style.
        this.mercenaryCell = new HeroPortrait(this.uiContext, this.leadHero.getUnitType().equals(UnitType.DEFAULT) ? UnitDisplayMode.UNIT_MODE
                                                                                                          : UnitDisplayMode.modeFor(this.gameMode), false, true);
        // A hired mercenary gets its hero and the three preference-driven badges, like any other
        // cell.
        if (this.leadHero != null && !this.leadHero.getUnitType().equals(UnitType.DEFAULT)) {
            this.mercenaryCell.setMercenaryVisible(true);
            this.mercenaryCell.setHero(this.leadHero, this.gameMode, false);
            this.mercenaryCell.setAspectIcon(UserPref.ASPECT_SORT_ON.getBoolValue(), UnitStats.getUnitGroup(leadHero.getUnitType()));
            this.mercenaryCell.setRankBadgeDefault(UserPref.ROLE_SORT_ON.getBoolValue(), leadHero, true, true);
            this.mercenaryCell.setTypeIcon(UserPref.RESISTANCE_SORT_ON.getBoolValue(), leadHero.getUnitType());
        }
        // The mercenary cell appears only in expedition or crypt modes and only for guild members
        // with a positive guild id. Non-members get a join-guild prompt instead, and other modes
        // get neither.
        if (MercenaryHelper.isExpeditionOrCrypt(this.gameMode) && SupportUtils.game.getUser().getGuildId() > 0L) {
            if (this.leadHero != null && this.leadHero.getUnitType() != UnitType.DEFAULT) {
                // A front-class mercenary is left out for back slots and a back-class one for
                // front slots, mirroring the row filter on normal heroes below.
                if ((this.sectionIndex >= FormationUtil.getFrontSize(this.formation) && UnitStats.getClassInfo(this.leadHero.getUnitType()).equals(BattleSide.FRONT))
                        || (this.sectionIndex < FormationUtil.getFrontSize(this.formation) && UnitStats.getClassInfo(this.leadHero.getUnitType()).equals(BattleSide.BACK))) {
                    // dont add
                } else {
                    // With an empty hero list the cell gets 5 dp of left padding.
                    heroTable.add(this.buildMercenaryCell()).padLeft(this.heroes.size == 0 ? UiIconPaths.scaleDp(5) : 0);
                }
            } else {
                // With no mercenary hired yet, the hire cell is offered regardless of the slot's
                // row.
                heroTable.add(this.buildMercenaryCell()).padLeft(this.heroes.size == 0 ? UiIconPaths.scaleDp(5) : 0);
            }
        } else if (MercenaryHelper.isExpeditionOrCrypt(this.gameMode) && SupportUtils.game.getUser().getGuildId() <= 0L) {
            // Tapping this prompt opens the guild search screen.
            final BounceStack likeS = new BounceStack();
            HeroPortrait cell = new HeroPortrait(this.uiContext, UnitDisplayMode.PLAIN);
            Label label = WidgetFactory.headingLabelWrapped(UiResources.JOIN_GUILD_FOR_MERCENARIES, 1);
            Table textTable = new Table();
            textTable.add(label).expand().width(this.cellSize * 0.7f);
            Table avatarTable = new Table();
            avatarTable.add(cell).size(this.cellSize);
            likeS.add(avatarTable);
            likeS.add(textTable);
            likeS.addListener(new VisibleClickListener() {
                @Override
                public void onClick(InputEvent downEvent) {
                    SupportUtils.game.getScreenManager().showScreen(new GuildSearchScreen());
                }
            });
            heroTable.add(likeS);
        }
        // The excluded hero appears as a plain portrait with a red X. Tapping it passes that hero
        // to onHeroSelected with its own mercenary flag, and the hero itself is skipped in the
        // grid below.
        if (this.excludedHero != null && this.excludedHero.getUnitType() != UnitType.DEFAULT) {
            final BounceStack replaceButton = new BounceStack();
            HeroPortrait cell = new HeroPortrait(this.uiContext, UnitDisplayMode.PLAIN);
            Image swapImage = new Image(this.uiContext.getDrawable("common/common/icon_red_x"), Scaling.fit);
            Table swapTable = new Table();
            swapTable.add(swapImage).expand().size(this.cellSize * 0.4f);
            Table avatarTable = new Table();
            avatarTable.add(cell).size(this.cellSize);
            replaceButton.add(avatarTable);
            replaceButton.add(swapTable);
            replaceButton.addListener(new VisibleClickListener() {
                @Override
                public void onClick(InputEvent downEvent) {
                    if (HeroChooserListWidget.this.callback.onHeroSelected(cell, HeroChooserListWidget.this.excludedHero,
                            HeroChooserListWidget.this.sectionIndex, excludedHero.isMercenary())) {
                        SupportUtils.game.getScreenManager().getTopScreen().removeTutorialLayer();
                    }
                }
            });
            heroTable.add(replaceButton);
        }

        // With no heroes at all, an error label replaces the grid and the padding rows below are
        // skipped.
        if (this.heroes.size == 0) {
            Label noHeroText = WidgetFactory.contentLabelAligned("ERROR: No Heroes", 14, 1);
            Table missingTable = new Table();
            missingTable.add(noHeroText).padBottom(UiIconPaths.scaleDp(15)).padTop(noHeroText.getPrefHeight());
            heroTable.add(missingTable).expandX().padTop(UiIconPaths.scaleDp(5));
        } else {
            if (this.heroCells != null) {
                this.heroCells.clear();
            } else {
                this.heroCells = new Array<>();
            }

            // One-based count of placed heroes; index - 1 is each cell's position in heroCells and
            // its tutorial-name suffix.
            int index = 1;
            for (Hero hero : this.heroes) {
                // Skips the excluded hero, compared by reference, and, in DUNGEON_EPIC, any hero
                // below orange rarity.
                if (hero != this.excludedHero && (!this.gameMode.equals(BattleMode.DUNGEON_EPIC) || HeroHelper.isOrangeOrHigher(hero))) {
                    // In dungeon modes, a zero minimum for the mode hides the bars further down.
                    final boolean noCrystals = HeroChooser.dungeons.contains(this.gameMode) && hero.getStatMin(this.gameMode) == 0;
                    final HeroPortrait cell;
                    UnitDisplayMode portraitStyle = UnitDisplayMode.modeFor(this.gameMode);
                    // ALWAYS_HIDE_BARS forces UNIT_MODE and ALWAYS_SHOW_BARS forces HERO_MODE;
                    // DEFAULT keeps the mode's own style.
                    if (viewStyle == UnitViewStyleOverride.ALWAYS_HIDE_BARS) {
                        portraitStyle = UnitDisplayMode.UNIT_MODE;
                    }
                    if (viewStyle == UnitViewStyleOverride.ALWAYS_SHOW_BARS) {
                        portraitStyle = UnitDisplayMode.HERO_MODE;
                    }
                    cell = new HeroPortrait(this.uiContext, portraitStyle);
                    // In DUNGEON_EPIC a red marker shows when the blacksmith can upgrade or
                    // enchant the hero.
                    if (this.gameMode == BattleMode.DUNGEON_EPIC && (BlacksmithAvailability.canUpgrade(SupportUtils.game.getUser(), hero, BaseIndex.ONE)
                            || BlacksmithAvailability.canEnchant(SupportUtils.game.getUser(), hero, BaseIndex.ONE))) {
                        cell.setRedIconVisible(true);
                    }
                    cell.enableScaleOnPress(true);
                    cell.setHero(hero, this.gameMode, false);
                    cell.setClickHandler(this.selectListener);
                    // Contest modifiers are applied to the hero after setHero, and the shared
                    // HeroPortrait state is reset straight afterwards.
                    EventRewards.isBattleRewardActive(EventSchedules.getActiveContest(), hero, this.gameMode, this.difficulty);
                    HeroPortrait.resetSharedState();
                    // When filling a castle defense lineup, a hero already used in another defense
                    // lineup is grayed and gets a tower icon. The lineup being edited is skipped,
                    // so its own heroes stay available.
                    if (this.gameMode == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseTypes().contains(this.lineupType)) {
                        boolean warLocked = false;
                        for (LineupType type : WarStats.getCastleDefenseTypes()) {
                            if (type == this.lineupType) {
                                continue;
                            }
                            Lineup lineup = SupportUtils.game.getUser().getLineup(type);
                            if (lineup != null && lineup.heroes.contains(hero.getUnitType())) {
                                warLocked = true;
                                break;
                            }
                        }
                        cell.setTowerIconVisible(warLocked);
                        cell.setPortraitGray(warLocked);
                    }
                    // Dungeon modes redraw the health bar before noCrystals gets a chance to hide
                    // it.
                    if (HeroChooser.dungeons.contains(this.gameMode)) {
                        cell.rebuildHealthBar(false);
                    }
                    if (noCrystals) {
                        cell.hideBars(true);
                    }
                    // Unless sorting is locked, a hero whose class does not match the slot's row
                    // is filed in cellsByUnit but never placed in the grid. For example, with a
                    // front size of 3 and sectionIndex 4, the slot is a back slot, so FRONT heroes
                    // are skipped, while heroes of any other class stay.
                    if (!this.sortLocked) {
                        if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.FRONT) {
                            int slotCount = FormationUtil.getFrontSize(this.formation);
                            if (this.sectionIndex >= slotCount) {
                                this.cellsByUnit.put(hero.getUnitType(), cell);
                                continue;
                            }
                        } else if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.BACK) {
                            int slotCount = FormationUtil.getFrontSize(this.formation);
                            if (this.sectionIndex < slotCount) {
                                this.cellsByUnit.put(hero.getUnitType(), cell);
                                continue;
                            }
                        }
                    }
                    // Heroes rejected by the mode's restriction stay visible at 20% opacity, and
                    // tapping them shows the restriction's error instead of selecting them.
                    if (HeroRestrictions.getRestriction(this.gameMode) != null
                            && !HeroRestrictions.getRestriction(this.gameMode).allows(hero)) {
                        cell.getColor().a = 0.2f;
                        cell.setClickHandler(new UnitSelectListener() {
                            @Override
                            public void onUnitTapped(HeroPortrait cell) {
                                SupportUtils.game.getScreenManager().getTopScreen().showError(
                                        UiResources.HERO_NOT_ALLOWED.format(HeroRestrictions.getRestrictionName(HeroChooserListWidget.this.gameMode)));
                            }
                        });
                    }

                    // The crypt and castle war cases below can show the bars again after this.
                    if (this.skipUnitBars) {
                        cell.hideBars(true);
                    }
                    // In crypt, a hero with a zero minimum keeps its bars shown and its children
                    // enabled.
                    if (this.gameMode == BattleMode.CRYPT
                            && this.gameMode == BattleMode.CRYPT
                            && hero.getStatMin(this.gameMode) == 0) {
                        cell.setChildrenEnabled(true);
                        cell.hideBars(false);
                    }
                    // In castle war, heroes already in the player's equipment for the current
                    // match are recorded as locked, which grays them a few steps later.
                    if (SupportUtils.game.getCurrentMatch() != null && this.gameMode == BattleMode.CASTLE_WAR
                            && SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).getEquipment().contains(hero.getUnitType())) {
                        this.checkedByUnit.put(hero.getUnitType(), true);
                        cell.setChildrenEnabled(true);
                        cell.hideBars(false);
                    }
                    // In expedition, heroes under level 20 show their level in red: level 19 turns
                    // red, level 20 does not.
                    if (this.gameMode == BattleMode.EXPEDITION && hero.getLevel() < 20) {
                        cell.setChildrenEnabled(true);
                        cell.setLevelColor(Colors.get("red"));
                    }
                    // A stored lock flag sets the gray state, whether it is true or false.
                    if (this.checkedByUnit.containsKey(hero.getUnitType())) {
                        cell.setPortraitGray(this.checkedByUnit.get(hero.getUnitType()));
                    }
                    // A missing or false selection flag leaves the cell unselected.
                    if (this.manualCheckedByUnit.containsKey(hero.getUnitType()) && this.manualCheckedByUnit.get(hero.getUnitType())) {
                        this.setCellSelected(cell, true);
                    } else {
                        this.setCellSelected(cell, false);
                    }
                    // Badges follow the three sort preferences and are skipped for the DEFAULT
                    // type.
                    if (hero.getUnitType() != UnitType.DEFAULT) {
                        cell.setAspectIcon(UserPref.ASPECT_SORT_ON.getBoolValue(), UnitStats.getUnitGroup(hero.getUnitType()));
                        cell.setRankBadgeDefault(UserPref.ROLE_SORT_ON.getBoolValue(), hero, true, true);
                        cell.setTypeIcon(UserPref.RESISTANCE_SORT_ON.getBoolValue(), hero.getUnitType());
                    }
                    this.cellsByUnit.put(hero.getUnitType(), cell);

                    cell.setTutorialName(UIComponentName.HERO_LIST_VIEW_HERO_CHECKED.name() + (index - 1));
                    this.heroCells.add(cell);
                    // heroCells.get(index - 1) is the cell just added, because heroCells was
                    // cleared and index grows with each placement.
                    heroTable.add(this.heroCells.get(index - 1)).size(this.cellSize);
                    // Row breaks count all table children, so the mercenary, guild and excluded
                    // cells share the first row. With four columns and a mercenary cell, the first
                    // row breaks after the third hero.
                    if (heroTable.getChildren().size % this.columnCount == 0) {
                        heroTable.row();
                    }
                    ++index;
                }
            }

            // A grid with fewer children than columnCount is padded with empty cells; for example,
            // two children and four columns add two cells. Empty cells add no children, so the
            // count is fixed before the loop.
            if (heroTable.getChildren().size < this.columnCount) {
                int dif = this.columnCount - heroTable.getChildren().size;
                for (int i = 0; i < dif; ++i) {
                    heroTable.add();
                }
            }
            // A final row that expands across all columns.
            heroTable.row();
            heroTable.add().expandX().colspan(this.columnCount);
        }
        return heroTable;
    }

    /**
     * Returns the tutorial name of the first unselected cell that has one, following HashMap
     * iteration order, which is unspecified. It returns an empty string when no cell qualifies.
     */
    public final String findTutorialName() {
        for (Map.Entry<UnitType, HeroPortrait> entry : this.cellsByUnit.entrySet()) {
            if (!entry.getValue().isChooserSelected() && entry.getValue().getTutorialName() != null) {
                return entry.getValue().getTutorialName();
            }
        }
        return "";
    }

    /**
     * Wraps mercenaryCell with a highlight image, plus a hire label when no mercenary is hired.
     * Marking it forceShown is what lets selectListener tell it apart from ordinary cells.
     */
    private Stack buildMercenaryCell() {
        Stack stack = new Stack();
        final BounceStack hireButton = new BounceStack();
        Label hireLabel = WidgetFactory.contentLabelAligned(UiResources.HIRE_MERCENARY, 14, 1);
        this.mercenaryCell.setClickHandler(this.selectListener);
        this.mercenaryCell.setForceShown(true);
        Table textTable = new Table();
        // The label column is at least one cell wide, or 85% of the label's width if that is
        // larger: a 100-wide label beside a 70-wide cell gives 85.
        textTable.add(hireLabel).width(Math.max(this.cellSize, hireLabel.getWidth() * 0.85f));
        Table heroTable = new Table();
        heroTable.add(new Image(this.uiContext.getDrawable("base/new_hero_chooser/hire_mercinary_highlight"), Scaling.fit)).size(this.cellSize * 1.2f)
                .padTop(UiIconPaths.scaleDp(1));
        hireButton.add(heroTable);
        hireButton.add(this.mercenaryCell);

        if (this.leadHero.getUnitType().equals(UnitType.DEFAULT)) {
            hireButton.add(textTable);
        } else {
            // In dungeons, the hired mercenary's bars hide when its minimum for the mode is zero.
            if (HeroChooser.dungeons.contains(this.gameMode)) {
                this.mercenaryCell.rebuildHealthBar(false);
                this.mercenaryCell.hideBars(this.leadHero.getStatMin(this.gameMode) == 0);
            }
        }

        // A manual selection grays the cell but leaves it unselected, a lock flag grays it and
        // marks it selected, and otherwise the cell is just unselected.
        if (this.manualCheckedByUnit.containsKey(this.leadHero.getUnitType()) && this.manualCheckedByUnit.get(this.leadHero.getUnitType())) {
            this.mercenaryCell.setPortraitGray(true);
            this.mercenaryCell.setChooserSelected(false);
        } else if (this.checkedByUnit.containsKey(this.leadHero.getUnitType()) && this.checkedByUnit.get(this.leadHero.getUnitType())) {
            this.mercenaryCell.setPortraitGray(true);
            this.mercenaryCell.setChooserSelected(true);
        } else {
            this.mercenaryCell.setChooserSelected(false);
        }

        Table mercCellTable = new Table();
        mercCellTable.add(hireButton).size(this.cellSize).pad(UiIconPaths.scaleDp(2));
        stack.add(mercCellTable);
        return stack;
    }

    /**
     * Applies a pick or unpick made elsewhere, and ignores null and DEFAULT-type heroes. A
     * mercenary only updates mercenaryCell. For any other listed hero, its cell is grayed
     * according to locked. If that cell shows this same hero it takes the checked state and
     * records it as a manual selection; otherwise it, and a mercenary cell of the same type, are
     * deselected. A prior build is needed so that mercenaryCell exists.
     */
    public void updateHeroState(Hero hero, boolean locked, boolean checked) {
        if (hero != null && !hero.getUnitType().equals(UnitType.DEFAULT)) {
            if (hero.isMercenary()) {
                this.checkedByUnit.put(hero.getUnitType(), locked);
                this.mercenaryCell.setChooserSelected(checked);
                this.mercenaryCell.setPortraitGray(locked);
            } else if (this.cellsByUnit.containsKey(hero.getUnitType())) {
                this.cellsByUnit.get(hero.getUnitType()).setPortraitGray(locked);
                this.checkedByUnit.put(hero.getUnitType(), locked);
                // The map is keyed by unit type, so the cell may hold a different hero of that
                // type; only an equal hero counts as this pick.
                if (this.cellsByUnit.get(hero.getUnitType()).getHero().equals(hero)) {
                    this.cellsByUnit.get(hero.getUnitType()).setChooserSelected(checked);
                    if (hero.getUnitType().equals(this.mercenaryCell.getHero().getUnitType())) {
                        this.checkedByUnit.put(hero.getUnitType(), locked);
                        this.mercenaryCell.setPortraitGray(locked);
                    }
                    this.manualCheckedByUnit.put(hero.getUnitType(), checked);
                } else {
                    this.cellsByUnit.get(hero.getUnitType()).setChooserSelected(false);
                    if (hero.getUnitType().equals(this.mercenaryCell.getHero().getUnitType())) {
                        this.mercenaryCell.setChooserSelected(false);
                        this.checkedByUnit.put(hero.getUnitType(), false);
                    }
                    this.manualCheckedByUnit.put(hero.getUnitType(), false);
                }
            }
        }
    }

    /**
     * Marks a hero as taken: its cell is grayed, locked and deselected, its bars are shown, and
     * its manual selection is cleared. Unit types without a cell are ignored, and hero must not be
     * null.
     */
    public final void markHeroChecked(Hero hero, boolean wasManuallyChecked) {
        if (this.cellsByUnit.containsKey(hero.getUnitType())) {
            this.cellsByUnit.get(hero.getUnitType()).setPortraitGray(true);
            this.checkedByUnit.put(hero.getUnitType(), true);
            HeroPortrait cell = this.cellsByUnit.get(hero.getUnitType());
            cell.setChooserSelected(false);
            cell.hideBars(false);
            this.manualCheckedByUnit.put(hero.getUnitType(), false);
        }
    }

    /**
     * Checked every frame: the help button shows only in castle war with a current match in which
     * the player has fought at least one battle.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.helpTable != null) {
            this.helpTable.setVisible(SupportUtils.game.getCurrentMatch() == null ? false
                    : this.gameMode == BattleMode.CASTLE_WAR
                    && SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).getBattleCount() > 0);
        }
    }

    /**
     * Scans the player's units and stops at the first one of RED rarity or above, compared by
     * ordinal.
     */
    private static boolean hasRedOrHigherHero() {
        for (Hero hero : SupportUtils.game.getUser().getUnits()) {
            if (hero.getRarity().ordinal() >= Rarity.RED.ordinal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a label and a checkmark button over a long-tap background. The button ignores
     * touches, so the wrapper handles them: its first listener flips the visual check, then the
     * supplied listener runs, in the order they were added. The checkmark is set as the down and
     * checked drawable with no up drawable, so it only shows while checked.
     */
    private Actor buildSortCheckbox(CharSequence title, boolean checked, VisibleClickListener listener) {
        final Button checkbox = new Button(null, this.uiContext.getDrawable("common/common/icon_checkmark"),
                this.uiContext.getDrawable("common/common/icon_checkmark"));
        checkbox.setTouchable(Touchable.disabled);
        checkbox.addListener(listener);
        checkbox.setChecked(checked);
        Table imageTable = new Table();
        imageTable.add(new Image(this.uiContext.getDrawable("base/panels/long_tap")));
        Table buttonTable = new Table();
        buttonTable.add(checkbox).expand().fill().pad(UiIconPaths.scaleDp(4)).size(UiIconPaths.scaleDp(20));
        Stack buttonStack = new Stack();
        buttonStack.add(imageTable);
        buttonStack.add(buttonTable);
        Label label = WidgetFactory.headingLabelSized(title, 12);
        final Table wrapper = new Table();
        wrapper.add(label).expandY();
        // The check box is square at 1.8 times the label's height: a 15-high label gives 27.
        wrapper.add(buttonStack).size(label.getPrefHeight() * 1.8f).padLeft(UiIconPaths.scaleDp(5));
        wrapper.setTouchable(Touchable.enabled);
        wrapper.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent downEvent) {
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        wrapper.addListener(listener);
        return wrapper;
    }

    /**
     * Static readers of the sort preferences, usable without an instance.
     */
    public static boolean isAspectSortOn() {
        return UserPref.ASPECT_SORT_ON.getBoolValue();
    }

    public static boolean isRoleSortOn() {
        return UserPref.ROLE_SORT_ON.getBoolValue();
    }

    public static boolean isResistanceSortOn() {
        return UserPref.RESISTANCE_SORT_ON.getBoolValue();
    }

    @Override
    protected String getNotchDrawableName() {
        return "base/new_hero_chooser/tooltip_notch_long";
    }

    @Override
    protected String getLongTapDrawableName() {
        return "base/new_hero_chooser/tooltip_choose_hero";
    }

    /**
     * Every selected flag in the hero loop goes through this hook, which subclasses may override.
     */
    protected void setCellSelected(HeroPortrait cell, boolean selected) {
        cell.setChooserSelected(selected);
    }

    /**
     * Takes effect on the next rebuildList. In challenge modes, that build also re-sorts for the
     * new slot while sorted is false.
     */
    public final void setSectionIndex(int index) {
        this.sectionIndex = index;
    }

    /**
     * Changes the front-row size used by the next build's sorting and filtering.
     */
    public final void setFormation(RowLayout formation) {
        this.formation = formation;
    }

    /**
     * The next build skips this hero in the grid and offers the red-X cell for it instead.
     */
    public final void setExcludedHero(Hero excludedHero) {
        this.excludedHero = excludedHero;
    }

    /**
     * When true, the next build lists heroes of both rows.
     */
    public final void lockSort(boolean lock) {
        this.sortLocked = lock;
    }

    /**
     * Raises the panel to 43 + 9 = 52 percent of screen height from the next updatePosition on.
     */
    public final void setLargeYOffset(float y) {
        this.yOffset = 43 + 9;
    }

    /**
     * Portrait style override read by buildHeroTable.
     */
    public static enum UnitViewStyleOverride {
        DEFAULT,
        ALWAYS_HIDE_BARS,
        ALWAYS_SHOW_BARS;
    }
}
