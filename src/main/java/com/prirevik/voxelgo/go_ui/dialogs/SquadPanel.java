/*
 * Shows the host screen's starting team as a staggered grid of five hero portraits, with a summed
 * power figure above it in some battle modes. The constructor stores the host and the layout
 * message, then calls refresh. refresh clears slotTable and rebuilds everything from
 * host.getInitialHeroes(); a null list shows a blank-team message instead. buildPowerTable sums
 * the first five units' power, buildSlotGrid places five portraits, and buildSlot styles each
 * portrait according to host.mode.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Represents the team configuration panel for the selection screen
 */
public final class SquadPanel extends Table {
    private Label powerLabel;
    private Label captionLabel;
    private int totalPower;
    private TeamSelectScreen host;
    /**
     * Modes in this set draw portraits in HERO_MODE; all others use UNIT_MODE.
     */
    private Set<BattleMode> highlightModes = EnumSet.of(BattleMode.CRYPT,
            BattleMode.EXPEDITION, BattleMode.CASTLE_WAR,
            BattleMode.DUNGEON_ENDLESS);
    private RowLayout teamMessage;
    List<UnitData> units;
    private Table slotTable;

    //Constructor
    public SquadPanel(TeamSelectScreen teamSelect, RowLayout teamMessage) {
        super();

        host = teamSelect;
        this.teamMessage = teamMessage;

        if (this.units != null) {
            this.units.clear();
        } else {
            this.units = new ArrayList<UnitData>();
        }

        this.slotTable = new Table();
        // All content goes into slotTable, so refresh can clear and refill it without touching
        // this panel's own cell.
        add(this.slotTable).expandX().top().fillX();
        //Build starting layout
        refresh();
    }

    /**
     * Rebuild the layout of this panel
     */
    public void refresh() {
        slotTable.clearChildren();

        final int lineupMode = host.lineupMode;
        // units is replaced on every refresh with whatever the host currently returns.
        this.units = host.getInitialHeroes();

        // A null list shows the host's blank text at 85 percent of screen width, padded by 8
        // percent of screen height above and below, and skips the grid.
        if (this.units == null) {
            final DistanceFieldLabel blankLabel = WidgetFactory
                    .headingLabelAligned(TeamSelectScreen.getBlankText(), 18, 1);

            Table compoundTable = new Table();
            compoundTable.add(blankLabel).width(UiIconPaths.widthPercent(85));

            slotTable.add(compoundTable).expand().fillX()
                    .padTop(UiIconPaths.heightPercent(8))
                    .padBottom(UiIconPaths.heightPercent(8));
            return;
        }

        // The power total appears only in these five modes; the grid is shown in every mode.
        if (host.mode == BattleMode.ROYAL_TOURNAMENT
                || host.mode == BattleMode.BATTLE_ARENA
                || host.mode == BattleMode.CRYPT
                || host.mode == BattleMode.CASTLE_WAR
                || host.mode == BattleMode.SPAR) {
            slotTable.add(buildPowerTable(units));
            slotTable.row();
        }

        slotTable.add(buildSlotGrid(units)).expand().fillX();
    }

    //Build power table
    private Table buildPowerTable(List<UnitData> list) {
        //Get squad sum power
        int total = 0;

        // Only indices 0 to 4 count, and missing or null entries are skipped: powers 1200, null
        // and 800 total 2000.
        for (int i = 0; i < 5; i++) {
            if (list.size() > i && list.get(i) != null) {
                total += list.get(i).getPower();
            }
        }

        // The last computed total is kept in totalPower, and the last built labels in powerLabel
        // and captionLabel.
        totalPower = total;

        powerLabel = WidgetFactory.headingLabelColored(
                UiIconPaths.formatCompact((long) total), 18, "green");
        captionLabel = WidgetFactory.headingLabelSized(
                UiResources.powerCaption + ":", 14);

        Table compoundTable = new Table();
        compoundTable.add(captionLabel);
        compoundTable.row();
        compoundTable.add(powerLabel);

        return compoundTable;
    }

    //Build slot grid
    private Table buildSlotGrid(List<UnitData> list) {
        Table compoundTable = new Table();

        HeroPortrait slot4;
        HeroPortrait slot2;
        HeroPortrait slot5;
        HeroPortrait slot1;
        HeroPortrait slot3;

        // The first row holds indices 3, 2 and 4 with empty cells between them. The second row
        // holds indices 0 and 1 in those gaps, so two portraits sit staggered in front of three.
        // Missing indices get blank portraits; a two-unit list fills only the front row.
        slot4 = (list.size() > 3) ? buildSlot(list.get(3))
                : buildSlot((UnitData) null);
        // Negative padding of 35 percent of headerHeight pulls the outer portraits inward so that
        // neighbours overlap.
        compoundTable.add(slot4).size(TeamSelectScreen.headerHeight)
                .padRight(-TeamSelectScreen.headerHeight * 0.35f);
        compoundTable.add();

        slot2 = (list.size() > 2) ? buildSlot(list.get(2))
                : buildSlot((UnitData) null);
        compoundTable.add(slot2).size(TeamSelectScreen.headerHeight);
        compoundTable.add();

        slot5 = (list.size() > 4) ? buildSlot(list.get(4))
                : buildSlot((UnitData) null);
        compoundTable.add(slot5).size(TeamSelectScreen.headerHeight)
                .padLeft(-TeamSelectScreen.headerHeight * 0.35f);
        compoundTable.row();

        compoundTable.add();

        slot1 = (!list.isEmpty()) ? buildSlot(list.get(0))
                : buildSlot((UnitData) null);
        compoundTable.add(slot1).size(TeamSelectScreen.headerHeight)
                .padRight(-TeamSelectScreen.headerHeight * 0.35f);

        compoundTable.add();

        slot3 = (list.size() > 1) ? buildSlot(list.get(1))
                : buildSlot((UnitData) null);
        compoundTable.add(slot3).size(TeamSelectScreen.headerHeight)
                .padLeft(-TeamSelectScreen.headerHeight * 0.35f);

        compoundTable.add();

        return compoundTable;
    }

    /**
     * Build a team slot
     *
     * @param buildData the data about the team slot represents, if it is blank
     *                  (empty) this should be null;
     */
    private HeroPortrait buildSlot(UnitData buildData) {
        // The display mode depends only on whether host.mode is in highlightModes.
        final HeroPortrait result = new HeroPortrait(host.skin,
                (highlightModes.contains(host.mode)) ? UnitDisplayMode.HERO_MODE
                        : UnitDisplayMode.UNIT_MODE);
        result.rebuildHealthBar(false);

        if (buildData != null) {
            result.setHero(buildData, host.mode, true);

            // A minimum stat of zero for this mode hides the bars.
            if (buildData.getStatMin(host.mode) == 0) {
                result.hideBars(true);
            }

            result.rebuildHealthBar(false);

            // A DEFAULT-type unit discards the prepared portrait and returns a fresh unit-mode one
            // with bars hidden, ability mode on and 45 percent opacity, the same look as an empty
            // slot.
            if (buildData.getUnitType().equals(UnitType.DEFAULT)) {
                HeroPortrait result1 = new HeroPortrait(host.skin,
                        UnitDisplayMode.UNIT_MODE);
                result1.hideBars(true);
                result1.setAbilityMode(true);
                result1.getColor().a = 0.45f;
                return result1;
            }

            result.setBattleMode(true);
            // Each icon call passes the matching sort toggle from HeroChooserPanel2 as its first
            // argument.
            result.setAspectIcon(HeroChooserPanel2.isAspectSortOn(),
                    UnitStats.getUnitGroup(buildData.getUnitType()));

            // The rank badge flag is true unless the mode is EXPEDITION or the unit is boosted.
            result.setRankBadgeDefault(
                    HeroChooserPanel2.isRoleSortOn(),
                    buildData,
                    !host.mode.equals(BattleMode.EXPEDITION)
                            && !buildData.isBoosted(), false);

            result.setTypeIcon(HeroChooserPanel2.isResistanceSortOn(),
                    buildData.getUnitType());

            if (buildData.getStatMin(host.mode) > 0
                    && !host.mode.equals(BattleMode.CRYPT)
                    && !host.mode.equals(BattleMode.EXPEDITION)
                    && host.mode.equals(BattleMode.CASTLE_WAR)) {
            }

        } else {
            // An empty slot gets hidden bars, ability mode and 45 percent opacity.
            result.hideBars(true);
            result.setAbilityMode(true);
            result.getColor().a = 0.45f;
        }

        return result;
    }

}
