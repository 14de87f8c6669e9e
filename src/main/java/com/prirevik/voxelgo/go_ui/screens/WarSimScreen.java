/*
 * A debug battle simulator for castle war fights, with three lineup panels: attackers, an NPC line
 * and defenders. Lineups live in a static DebugState shared by all instances, so they outlive a
 * single screen. When NPCs are enabled, simulate builds an NPC lineup sized from the defenders and
 * places it in the middle panel. Buffs chosen in WarBuffsDialog are kept in an EnumMap and handed
 * to the combat sim on start. rebuild clears the table, recreates the panels and reapplies the
 * state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.panel.ArenaTeamPanel;
import com.prirevik.voxelgo.debug.panel.DebugState;
import com.prirevik.voxelgo.debug.panel.DebugTeam;
import com.prirevik.voxelgo.debug.panel.SimUnit;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

public final class WarSimScreen extends CombatSimScreen {

    /**
     * Created once with two history teams. History index 0 feeds the NPC line panel, index 1 feeds
     * the defenders, and current feeds the attackers.
     */
    private static DebugState warData;

    private static String saveKey = "WAR_SIM";

    private WrappedTextButton warBuffsButton;

    protected WrappedTextButton toggleNpcButton;

    protected boolean       npcsEnabled        = false;

    private int           difficulty            = 2;

    private int               side                  = WarSide.NPC_LINE;

    /**
     * Maps each buff type to a level from 0 to 3. A type counts as enabled only while it has a
     * key, and each new screen starts with an empty map.
     */
    Map<WarBuffType, Float> buffs;

    public WarSimScreen() {
        if (warData == null) {
            warData = new DebugState();
            warData.history.add(new DebugTeam());
            warData.history.add(new DebugTeam());
        }
        this.buffs = new EnumMap<>(WarBuffType.class);
    }

    @Override
    protected final String getSaveKey() {
        return saveKey;
    }

    @Override
    protected final void randomizeLineup(int i, Random r, TeamEditorTable t, RarityTier tier, int minStars, int maxStars,
                                   int teamSize) {
        // The NPC line is never randomized
        if (i == 1) {
            return;
        }
        super.randomizeLineup(i, r, t, tier, minStars, maxStars, teamSize);
    }

    @Override
    protected final void deactivate() {
        // Panel order is fixed as attackers, NPC line, defenders; simulate and randomizeLineup
        // rely on index 1 being the NPC line.
        lineups.clear();
        lineups = new Array<>();
        lineups.add(new ArenaTeamPanel(skin, WarSide.ATTACKERS, "Attackers", warData.current));
        lineups.add(new ArenaTeamPanel(skin, WarSide.NPC_LINE, "NPC Line", warData.history.get(0)));
        lineups.add(new ArenaTeamPanel(skin, WarSide.DEFENDERS, "Defenders", warData.history.get(1)));
        for (TeamEditorTable ed : lineups) {
            this.lineupTable.add(ed).pad(UiIconPaths.scaleDp(10.0f)).expand().bottom();
        }
    }

    @Override
    protected final void addStartButton(Table t) {
        t.add(startButton);
        t.add(toggleNpcButton);
        t.add(warBuffsButton);
        t.row();
    }

    @Override
    protected final void createStartButton() {
        startButton = WidgetFactory.pillButtonSized(skin, "Start Battle", 12, StandardButtonStyle.GREEN);
        startButton.addListener(new CombatSimStartListener(this));
        this.toggleNpcButton = WidgetFactory.pillButtonSized(skin, "Toggle NPCs", 12,
                this.npcsEnabled ? StandardButtonStyle.GREEN : StandardButtonStyle.BLUE);
        this.toggleNpcButton.addListener(new ToggleNpcListener(this));
        this.warBuffsButton = WidgetFactory.pillButtonSized(skin, "War Buffs", 12,
                StandardButtonStyle.BLUE);
        this.warBuffsButton.addListener(new WarBuffsListener(this));
    }

    protected final void simulate() {
        if (this.npcsEnabled) {

            // copyLineup runs for the attacker and defender panels before the defenders' history
            // team is read.
            copyLineup(warData, 0);
            copyLineup(warData, 2);

            WarBuffType type = WarBuffType.NONE;
            WarLineupSlot target = WarLineupSlot.KEEP;
            int index = 2;
            int power = 0;
            int formation = 1;
            RarityTier draftRarity = RarityTier.WHITE;
            int stars = 1;
            // Derive the NPC line's strength from the defenders' lineup
            for (SimUnit simUnit : warData.history.get(1).heroes) {
                // Empty slots add nothing. Every other unit adds its power, but DEFAULT units do
                // not count toward the highest stars, level or rarity. For example, defenders with
                // 3 and 5 stars give 5, and the starting values 1, 1 and WHITE act as floors.
                if (simUnit == null) continue;
                power += simUnit.toBattleUnit(false).getPower();
                if (simUnit.unit == UnitType.DEFAULT) continue;
                if (simUnit.stars > stars) stars = simUnit.stars;
                if (simUnit.level > formation) formation = simUnit.level;
                if (simUnit.tier.ordinal() > draftRarity.ordinal()) draftRarity = simUnit.tier;
            }
            // Slot KEEP, buff NONE and index 2 are fixed inputs, and the highest level goes in as
            // the formation argument.
            Array<UnitData> units = WarStats.createMinionLineup(target, type, index, formation, power, draftRarity, stars,
                    this.difficulty).units.values().toArray();
            Array<SimUnit>           simUnits = new Array<>();
            for (UnitData unit : units) {
                simUnits.add(SimUnit.create(unit.getUnitType(), unit.getRarity(), unit.getStars(), unit.getLevel(),
                        unit.getTier()));
            }
            // The generated units replace the middle panel's slots before copyLineup and rebuild
            // run.
            lineups.get(1).clear();
            lineups.get(1).slots = simUnits;
            copyLineup(warData, 1);
            rebuild(warData);

        }
        else {
            lineups.get(1).clear();
            copyLineup(warData, 1);
            // With NPCs off, the NPC line's history team loses its heroes, so the rebuilt middle
            // panel is empty.
            warData.history.get(0).heroes.clear();
            rebuild(warData);
        }

    }

    @Override
    protected final BattleRecordScreen activate() {
        // side is never reassigned in this class, so the sim always receives NPC_LINE.
        return new WarCombatSim(this, this.side, warData, attackers, formations,
                new Random(this.seed), DebugFlags.flags.get(DebugFlag.DEBUG_TEXT), this.buffs);
    }

    public final void refresh(DebugState state) {
        rebuild(state);
    }

    /**
     * Clearing first keeps old panels out of the table, since deactivate adds fresh ones;
     * applyConfig then loads the state into them.
     */
    private void rebuild(DebugState state) {
        lineupTable.clear();
        deactivate();
        applyConfig(state);
    }

    @Override
    protected final void removeManagedListeners() {
        // copyLineup runs for all three panels, and the shared state becomes config before the
        // base class removes its listeners.
        copyLineup(warData, 0);
        copyLineup(warData, 1);
        copyLineup(warData, 2);
        config = warData;
        super.removeManagedListeners();
    }
}
