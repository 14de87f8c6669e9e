/*
 * Builds a two-tab table for choosing a sparring team. The attack tab edits five slots seeded from
 * the player's sparring-defense lineup, and the defense tab lists saved lineups that have any
 * power. The constructor builds the tab buttons and the first attack table; after that, the tab
 * listeners clear teamContainer and rebuild whichever table was chosen. unitsBySlot is the state
 * kept across rebuilds, so slot choices survive switching tabs, while unitList and teamSelector
 * are replaced on each attack build.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.combat.FormationBuilder;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.HeroChooser;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.UserPreference;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamSelectPanel extends Table {
    /**
     * Chooser over all of the player's units, recreated by every buildAttackTable call.
     */
    HeroChooserPanel2 unitList;
    /**
     * Slot editor from the latest attack build; getUnits reads its heroes.
     */
    FormationTable teamSelector;
    /**
     * Handed to each SparDefenseLineup; it is created on the first attack build and the same
     * object is reused on later builds.
     */
    private List<UnitData> units;
    /**
     * Slot index 0 to 4 mapped to the unit in that slot; it is null until the first attack build
     * fills it.
     */
    Map<Integer, UnitData> unitsBySlot;
    /**
     * Lineup types shown on the defense tab, in display order.
     */
    private List<LineupType> modes;
    private AtlasSkin skin;
    SparringListener callback;
    Table teamContainer;
    /**
     * The sparring-defense lineup, read once at construction; it seeds the attack slots only while
     * unitsBySlot is null.
     */
    Lineup teamData;
    /**
     * The same layout is used for every attack build.
     */
    RowLayout formation;
    Button attackTab;
    Button defenseTab;

    public TeamSelectPanel(AtlasSkin skin, SparringListener callback) {
        // The order here sets the order of panels on the defense tab, and each entry needs a title
        // case in buildDefenseTable or its enum name is shown instead.
        this.modes = new ArrayList<>();
        this.modes.add(LineupType.SPAR_DEFENSE);
        this.modes.add(LineupType.DEFAULT);
        this.modes.add(LineupType.BATTLE_ARENA_ATTACK);
        this.modes.add(LineupType.BATTLE_ARENA_DEFENSE);
        this.modes.add(LineupType.CAMPAIGN);
        this.modes.add(LineupType.EXPEDITION);
        this.modes.add(LineupType.CASTLE_WAR_DEFENSE_1);
        this.modes.add(LineupType.CASTLE_WAR_DEFENSE_2);
        this.modes.add(LineupType.CASTLE_WAR_DEFENSE_3);
        this.modes.add(LineupType.CASTLE_WAR_DEFENSE_4);
        this.skin = skin;
        this.callback = callback;
        this.teamContainer = new Table();
        this.teamData = app.SupportUtils.game.getUser().getLineup(LineupType.SPAR_DEFENSE);
        this.formation = RowLayout.FRONT_2_BACK_3;
        ButtonGroup tabGroup = new ButtonGroup();
        // With both tabs in this group, one must stay checked, so tapping the checked tab cannot
        // leave both off.
        tabGroup.setMinCheckCount(1);
        this.attackTab = WidgetFactory.tabButton(skin, UiResources.attackTabText, 14, tabGroup);
        this.attackTab.addListener(new ToggleAttackTabListener(this));
        this.defenseTab = WidgetFactory.tabButton(skin, UiResources.defenseTabText, 14, tabGroup);
        this.defenseTab.addListener(new ToggleDefenseTabListener(this));
        // Building the attack table here also fills unitsBySlot and teamSelector before any
        // getUnits call.
        this.teamContainer.add(this.buildAttackTable()).expand().fill();
        Table buttons = new Table();
        buttons.add(this.attackTab).width(UiIconPaths.scaleDp(100.0F))
                .space(UiIconPaths.scaleDp(5.0F)).expandX().right();
        buttons.add(this.defenseTab).width(UiIconPaths.scaleDp(100.0F));
        this.add(buttons).expandX().fillX().right().padRight(UiIconPaths.scaleDp(10.0F));
        this.row();
        this.add(this.teamContainer).expand().fill();
    }

    /**
     * Sets the attack slots; null makes the next attack-tab build fill them again from teamData.
     */
    public final void setSelection(Map<Integer, UnitData> slots) {
        this.unitsBySlot = slots;
    }

    /**
     * Works once the constructor has run; after switching to the defense tab it still returns the
     * last attack selection.
     */
    public final List<UnitData> getUnits() {
        return this.teamSelector.getHeroes();
    }

    /**
     * Maps each unit type in teamData to the player's unit, putting an empty UnitData where the
     * player has none so that list positions still match lineup positions; for example, types [A,
     * B, C] with B not owned give [unitA, empty, unitC].
     */
    private List<UnitData> buildUnitList() {
        List<UnitData> units = new ArrayList<>();
        PlayerData data = app.SupportUtils.game.getUser();
        for (UnitType type : this.teamData.heroes) {
            UnitData unit = data.getUnitData(type);
            if (unit != null) {
                units.add(unit);
            } else {
                units.add(new UnitData());
            }
        }

        return units;
    }

    public final Table buildAttackTable() {
        Table panel = new Table();

        // Power label
        DistanceFieldLabel powerLabel = WidgetFactory.headingLabelColored("", 16, "green");
        int power = 0;
        // Example: a teamData with three heroes fills slots 0 to 2 from buildUnitList and slots 3
        // and 4 with empty UnitData, and power is summed over slots 0 to 2 only. Types past the
        // fifth are ignored.
        if (this.unitsBySlot == null) {
            // First build: populate from player data
            this.unitsBySlot = new HashMap();
            List<UnitData> units = this.buildUnitList();
            int i = 0;
            while (i < 5) {
                if (units.size() > i) {
                    this.unitsBySlot.put(Integer.valueOf(i), units.get(i));
                    power += ((UnitData) units.get(i)).getPower();
                } else {
                    this.unitsBySlot.put(Integer.valueOf(i), new UnitData());
                }
                ++i;
            }
        } else {
            // Subsequent builds: sum existing slots
            for (UnitData unit : this.unitsBySlot.values()) {
                power += unit.getPower();
            }
        }

        powerLabel.setValue(power, false, 0.0f);
        // Created only once, so the same list object is passed to every later attack build.
        if (this.units == null) {
            this.units = new ArrayList<>();
        }

        // Snapshot of all the player's units at build time, used by the chooser.
        Array unitArray = new Array();
        for (UnitData unit : app.SupportUtils.game.getUser().getUnits()) {
            unitArray.add(unit);
        }

        LineupHeroSelector heroSelector = new LineupHeroSelector(this);
        LineupRefreshListener refreshListener = new LineupRefreshListener(this);
        this.unitList = new HeroChooserPanel2(skin, unitArray, heroSelector,
                refreshListener, BattleMode.SPAR, LineupType.SPAR_ATTACK, true);

        // The editor is linked to the new chooser and receives the shared unitsBySlot map and the
        // power label computed above.
        this.teamSelector = new SparDefenseLineup(this, skin, this.unitsBySlot,
                this.formation, BattleMode.SPAR, ModeDifficulty.ONE, this.unitList, this.units,
                null, powerLabel);

        // Background
        Table bgTable = new Table();
        // Rounding of cell positions and sizes is turned off for the tiled background.
        bgTable.setRound(false);
        // Four rows of the texture, each expanding to share the panel height evenly.
        for (int i = 0; i < 4; ++i) {
            bgTable.add(new ScaledImage(skin.getDrawable("base/retheme/main_bg_texture"))).expand().fill();
            bgTable.row();
        }

        HorizontalGradientImage gradient = new HorizontalGradientImage(
                new Color(625035519), new Color(944728319));
        // The gradient is added first, so the texture rows draw over it.
        Stack bgStack = new Stack();
        bgStack.add(gradient);
        bgStack.add(bgTable);
        // It is added with addActor rather than as a cell, so it fills the whole panel behind the
        // laid-out rows without taking a row of its own.
        bgStack.setFillParent(true);
        panel.addActor(bgStack);

        // Aspect diagram button
        Image diagramIcon = new Image(skin.getDrawable("base/new_hero_chooser/aspect_diagram"));
        BounceStack diagramStack = new BounceStack();
        diagramStack.add(diagramIcon);
        diagramStack.addListener(new HelpTapListener(this));
        // Shown only when the aspect-sort preference is on; its tap goes to HelpTapListener.
        diagramStack.setVisible(UserPreference.ASPECT_SORT_ON.getBoolean());

        // Title row
        Table titleRow = new Table();
        titleRow.add(HeroChooser.createTitleStack(skin, app.SupportUtils.game.getUser().getDisplayName2()))
                .left().top().expandX();
        titleRow.add(diagramStack).size(UiIconPaths.widthPercent(16.0f)).right().top()
                .padRight(UiIconPaths.scaleDp(5.0f));

        // Power display
        Table powerTable = new Table();
        powerTable.add(WidgetFactory.headingLabelSized(UiResources.teamPowerText, 12));
        powerTable.row();
        powerTable.add(powerLabel);

        Table powerRow = new Table();
        powerRow.add(powerTable).expandX();

        // Assemble
        panel.add(WidgetFactory.contentLabelAligned(UiResources.sparAttackHeader, 14, 1))
                .expand().fillX().pad(UiIconPaths.scaleDp(10.0f));
        panel.row();
        panel.add(WidgetFactory.whiteSquare(skin, HeroChooser.dividerColor))
                .expandX().fillX().height(UiIconPaths.scaleDp(5.0f));
        panel.row();
        panel.add(titleRow).expandX().fillX();
        panel.row();
        // The negative top pad pulls the power row up into the title row's space.
        panel.add(powerRow).expandX().fillX()
                .padLeft(UiIconPaths.scaleDp(10.0f)).padRight(UiIconPaths.scaleDp(10.0f))
                .padTop(UiIconPaths.scaleDp(-15.0f));
        panel.row();
        panel.add(this.teamSelector).expandX().fillX().bottom()
                .padBottom(UiIconPaths.scaleDp(70.0f));

        // Moving the power row to the end of the panel's children makes it draw above the title
        // row it overlaps.
        powerRow.toFront();

        return panel;
    }

    /**
     * Builds the defense tab: the shared background, then one SparringPanel for each entry in
     * modes whose lineup has heroes and non-zero total power, then an empty expanding cell.
     */
    public final Table buildDefenseTable() {
        Table panel = new Table();

        // Background
        Table bgTable = new Table();
        bgTable.setRound(false);
        for (int i = 0; i < 4; ++i) {
            Drawable drawable = this.skin.getDrawable("base/retheme/main_bg_texture");
            bgTable.add(new ScaledImage(drawable)).expand().fill();
            bgTable.row();
        }

        Color colorA = new Color(625035519);
        Color colorB = new Color(944728319);
        HorizontalGradientImage gradient = new HorizontalGradientImage(colorA, colorB);
        Stack bgStack = new Stack();
        bgStack.add(gradient);
        bgStack.add(bgTable);
        bgStack.setFillParent(true);
        panel.addActor(bgStack);

        // Build sparring panels
        PlayerData playerData = app.SupportUtils.game.getUser();
        // Counts only panels actually added, so indices stay consecutive when a mode is skipped;
        // for example, with the first two shown and BATTLE_ARENA_ATTACK skipped,
        // BATTLE_ARENA_DEFENSE gets index 2.
        int idx = 0;

        for (LineupType mode : this.modes) {
            Lineup lineup = playerData.getLineup(mode);

            // For DEFAULT, use the strongest lineup auto-built from the default layouts
            if (mode == LineupType.DEFAULT) {
                // Starting at zero means a candidate replaces the stored DEFAULT lineup only with
                // strictly positive power. Ties keep the earlier layout, and if every candidate
                // sums to zero the stored lineup is kept.
                int bestPower = 0;
                for (RowLayout layoutType : FormationUtil.getAvailableLayouts()) {
                    Lineup candidate = new Lineup();

                    int frontCount = FormationUtil.getFrontSize(layoutType);
                    int backCount = FormationUtil.getBackSize(layoutType);

                    // The same sorted list is rebuilt for every layout; only the front and back
                    // quotas change.
                    Array sorted = new Array();
                    for (UnitData unit : app.SupportUtils.game.getUser().getUnits()) {
                        sorted.add(unit);
                    }
                    sorted.sort(FormationBuilder.priorityComparator);

                    // Greedy fill in priority order: a unit is taken while its class quota
                    // remains. With quotas of 2 front and 3 back, the first two FRONT units and
                    // first three BACK units in sorted order are kept and later ones are skipped,
                    // and units of any other class are never taken.
                    for (UnitData unit : (Array<UnitData>) sorted) {
                        switch (UnitStats.getClassInfo(unit.getUnitType())) {
                            case BACK:
                                if (backCount > 0) {
                                    --backCount;
                                    candidate.heroes.add(unit.getUnitType());
                                }
                                break;
                            case FRONT:
                                if (frontCount > 0) {
                                    --frontCount;
                                    candidate.heroes.add(unit.getUnitType());
                                }
                        }
                    }

                    // Reorders the chosen types by unit class; the power sum does not depend on
                    // this order.
                    Collections.sort(candidate.heroes, UnitSortOrders.byUnitClass);
                    int totalLevel = sumUnitLevels(candidate);
                    if (totalLevel > bestPower) {
                        lineup = candidate;
                        bestPower = totalLevel;
                    }
                }
            }

            // Lineups with no heroes, or whose heroes give zero power for this player, get no
            // panel.
            if (!lineup.heroes.isEmpty() && sumUnitLevels(lineup) != 0) {
                CharSequence title;

                switch (mode) {
                    case DEFAULT:
                        title = UiResources.defaultLineupName;
                        break;
                    case SPAR_DEFENSE:
                        title = UiResources.sparDefenseLineupName;
                        break;
                    case BATTLE_ARENA_ATTACK:
                        title = UiResources.arenaAttackLineupName;
                        break;
                    case BATTLE_ARENA_DEFENSE:
                        title = UiResources.arenaDefenseLineupName;
                        break;
                    case CAMPAIGN:
                        title = UiResources.campaignLineupName;
                        break;
                    case CASTLE_WAR_DEFENSE_1:
                        title = UiResources.castleWarDefense1LineupName;
                        break;
                    case CASTLE_WAR_DEFENSE_2:
                        title = UiResources.castleWarDefense2LineupName;
                        break;
                    case CASTLE_WAR_DEFENSE_3:
                        title = UiResources.castleWarDefense3LineupName;
                        break;
                    case CASTLE_WAR_DEFENSE_4:
                        title = UiResources.castleWarDefense4LineupName;
                        break;
                    case EXPEDITION:
                        title = UiResources.expeditionLineupName;
                        break;
                    default:
                        // Reached only for a mode added to modes without a case here; the raw enum
                        // name becomes the title.
                        title = mode.name();
                }

                // Each panel gets its own listener and its index among the panels shown.
                SparringListenerImpl listener = new SparringListenerImpl(this);
                SparringPanel sparPanel = new SparringPanel(this, this.skin, title, lineup, listener, idx);
                panel.add(sparPanel).expandX().fillX();
                panel.row();
                ++idx;
            }
        }

        // This empty cell takes the leftover height, so the panels stay at the top.
        panel.add().expand();
        return panel;
    }

    /**
     * Sums getPower over the lineup's unit types using the player's own units. Types the player
     * does not own add nothing, so a lineup made only of unowned types sums to 0.
     */
    static int sumUnitLevels(Lineup lineup) {
        int sum = 0;
        for (UnitType type : lineup.heroes) {
            UnitData unit = app.SupportUtils.game.getUser().getUnitData(type);
            if (unit != null) {
                sum += unit.getPower();
            }
        }
        return sum;
    }
}
