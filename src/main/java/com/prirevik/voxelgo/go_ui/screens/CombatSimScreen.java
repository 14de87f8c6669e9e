/*
 * Debug combat simulator screen that shows four team editors, one for the attackers and three for
 * stages, over a bar of buttons, and turns the edited lineups into formations for a recorded
 * battle. The DebugState config holds the attacker team in current and the three stage teams in
 * history, and each editor is constructed from one of these. copyLineup writes an editor's
 * non-null slots back into config. serialize and parseConfig/applyConfig then carry config, the
 * seed and the debug flags through Json to Preferences or the clipboard. buildUi must run before a
 * battle is started or loaded, because it creates lineupTable, the editors and energyButton, which
 * those paths use.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.debug.panel.DebugState;
import com.prirevik.voxelgo.debug.panel.DebugTeam;
import com.prirevik.voxelgo.debug.panel.UnitPicker;
import com.prirevik.voxelgo.debug.panel.SimUnit;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import app.SupportUtils;

public class CombatSimScreen extends BaseScreen {
    private BattleAttackScreen battle;
    private WrappedTextButton loadLastButton;
    private WrappedTextButton debugButton;
    private WrappedTextButton clearButton;
    private WrappedTextButton randomButton;
    private WrappedTextButton specialOptionsButton;
    private WrappedTextButton fileOpsButton;
    private WrappedTextButton addEpicsButton;
    private WrappedTextButton backButton;
    /**
     * Seeds the battle's Random in activate. It is saved as config.elapsed and restored from
     * there, so a reloaded battle gets the same seed. The default is 42.
     */
    protected long seed = 42;
    /**
     * Built from editor 0 when a battle starts.
     */
    protected Formation attackers;
    /**
     * Defender formations, one for each non-empty stage editor, kept in stage order.
     */
    protected Array<Formation> formations;
    Random random = new Random();
    /**
     * Filled by deactivate in a fixed order: index 0 is the attackers and 1 to 3 are the stages.
     * Battle start, copyLineup and applyConfig all index into it by that order.
     */
    protected Array<TeamEditorTable> lineups = new Array<>();
    protected Table lineupTable;
    private WrappedTextButton randomMaxButton;
    protected Table toolbar;
    protected WrappedTextButton energyButton;
    protected WrappedTextButton startButton;
    private WrappedTextButton advancedButton;
    private Table rootTable;
    private Table buttonTable;
    private int fontSize = 12;
    private WrappedTextButton importButton;
    private WrappedTextButton exportButton;
    /**
     * Map type set on the battle world when a battle starts.
     */
    protected BattleMapType environment = BattleMapType.FOREST_1;
    /**
     * Holds current (attackers) and history (stages). The editors are built from these teams, and
     * this object is what gets serialized.
     */
    protected DebugState config = new DebugState();

    protected void createStartButton() {
        this.startButton = WidgetFactory.pillButtonSized(this.skin, "Start Battle", 12, StandardButtonStyle.GREEN);
        this.startButton.addListener(new CombatSimStartListener(this));
    }

    public CombatSimScreen() {
        super("CombatSimulatorConfigScreen");
        // Exactly three history teams are needed, because deactivate builds the stage editors from
        // history 0 to 2 and copyLineup writes into the same entries.
        this.config.history.add(new DebugTeam());
        this.config.history.add(new DebugTeam());
        this.config.history.add(new DebugTeam());
    }

    protected String getSaveKey() {
        return "LAST_BATTLE";
    }

    // Builds the battle from the edited lineups and switches to the battle screen.
    protected void removeManagedListeners() {
        boolean isWarSim = this instanceof WarSimScreen;
        // If both the attackers and stage 1 are empty, the last saved battle is loaded first, so
        // pressing Start on a blank screen replays it.
        if (this.lineups.get(0).toSimTeam(false).units.size == 0 && this.lineups.get(1).toSimTeam(false).units.size == 0) {
            loadFromPreferences(getSaveKey(), "COMBAT_SIM");
        }
        // If stage 1 is still empty, slot 0 gets one test dummy at max rarity and max team level,
        // so there is something to attack.
        if (this.lineups.get(1).toSimTeam(false).units.size == 0) {
            this.lineups.get(1).setSlot(SimUnit.create(UnitType.TEST_DUMMY, HeroEssenceHelper.getMaxRarity(), 5, TeamLevelStats.getMaxLevel(), 1), 0);
        }
        // A battle starts only when both the attackers and stage 1 have units; otherwise the click
        // does nothing.
        if (this.lineups.get(0).toSimTeam(false).units.size > 0 && this.lineups.get(1).toSimTeam(false).units.size > 0) {
            this.formations = new Array<>();
            int len = this.lineups.size;
            // The loop starts at 1 to skip the attackers, and empty stages are dropped. For
            // example, if stages 1 and 3 are filled, formations has size 2. The war-sim flag is
            // passed only when converting defenders.
            for (int i = 1; i < len; i++) {
                Formation team = this.lineups.get(i).toSimTeam(isWarSim);
                if (team.units.size > 0) {
                    if (DebugFlags.flags.get(DebugFlag.NORMALIZE_FORMATIONS).booleanValue()) {
                        FormationUtil.arrangeByLine(team);
                    }
                    this.formations.add(team);
                }
            }
            // The attackers are converted again from editor 0 with the flag off, so this team is
            // separate from any earlier conversion.
            this.attackers = this.lineups.get(0).toSimTeam(false);
            if (DebugFlags.flags.get(DebugFlag.FULL_ENERGY).booleanValue()) {
                // With FULL_ENERGY on, each attacker's energy is set to its MAX_ENERGY stat,
                // truncated to an int.
                for (UnitData u : this.attackers.units.values()) {
                    u.setStatMax(BattleMode.COMBAT_SIM, (int) u.getStat(ItemStat.MAX_ENERGY));
                }
            }
            if (DebugFlags.flags.get(DebugFlag.NORMALIZE_FORMATIONS).booleanValue()) {
                FormationUtil.arrangeByLine(this.attackers);
            }
            // This has to come after attackers and formations are set, because activate reads
            // both.
            this.battle = activate();
            // Only the plain combat sim copies all four editors into config, so the save below
            // holds the lineups as they were started.
            if (!isWarSim) {
                copyLineup(this.config, 0);
                copyLineup(this.config, 1);
                copyLineup(this.config, 2);
                copyLineup(this.config, 3);
            }
            this.config.elapsed = this.seed;
            // The save goes under getSaveKey in the COMBAT_SIM preferences, which is the same key
            // Load Last Battle reads.
            savePreferences(getSaveKey(), "COMBAT_SIM");
            this.battle.getWorldObject().setMapType(this.environment);
            this.battle.getWorldObject().setFlag(ObjectFlag.DEFENDERS_GREEN_EYES, true);
            this.battle.getWorldObject().setFlag(ObjectFlag.ATTACKERS_ACTIVES_FREEZE, DebugFlags.flags.get(DebugFlag.ATTACKERS_FREEZE).booleanValue());
            this.battle.getWorldObject().setFlag(ObjectFlag.DEFENDERS_ACTIVES_FREEZE, DebugFlags.flags.get(DebugFlag.DEFENDERS_FREEZE).booleanValue());
            this.gameContext.alwaysAuto = DebugFlags.flags.get(DebugFlag.ALWAYS_AUTO).booleanValue();
            SupportUtils.game.getScreenManager().showScreen(this.battle);
        }
    }

    /**
     * Builds the recorded battle in COMBAT_SIM mode with a fresh Random seeded from seed, so the
     * same seed and lineups replay the same random sequence. DEBUG_TEXT decides whether debug text
     * is enabled.
     */
    protected BattleRecordScreen activate() {
        Formation f = this.attackers;
        Array<Formation> array = this.formations;
        Random random2 = new Random(this.seed);
        boolean booleanValue = DebugFlags.flags.get(DebugFlag.DEBUG_TEXT).booleanValue();
        return new BattleRecordScreen(BattleMode.COMBAT_SIM, f, array, random2, booleanValue);
    }

    /**
     * Copies the non-null slots of one editor into state: index 0 goes into current, and index n
     * above 0 goes into history n-1 (for example, index 3 goes into history 2). A new list
     * replaces the old heroes each time. Empty slots are skipped, so gaps between units are not
     * kept. The team's formation field is not touched here.
     */
    protected final void copyLineup(DebugState state, int index) {
        if (index > 0) {
            int heroIndex = index - 1;
            state.history.get(heroIndex).heroes = new ArrayList<>();
            Iterator<SimUnit> it = this.lineups.get(index).slots.iterator();
            while (it.hasNext()) {
                SimUnit unit = it.next();
                if (unit != null) {
                    state.history.get(heroIndex).heroes.add(unit);
                }
            }
            return;
        }
        state.current.heroes = new ArrayList<>();
        Iterator<SimUnit> it2 = this.lineups.get(0).slots.iterator();
        while (it2.hasNext()) {
            SimUnit unit2 = it2.next();
            if (unit2 != null) {
                state.current.heroes.add(unit2);
            }
        }
    }

    /**
     * Creates the four editors in the order the rest of the class expects and adds them side by
     * side to lineupTable, each padded by 10 scaled dp. buildUi calls it once; each further call
     * would append four more.
     */
    protected void deactivate() {
        this.lineups.add(new TeamEditorTable(this.skin, "Attackers", this.config.current));
        this.lineups.add(new TeamEditorTable(this.skin, "Stage 1", this.config.history.get(0)));
        this.lineups.add(new TeamEditorTable(this.skin, "Stage 2", this.config.history.get(1)));
        this.lineups.add(new TeamEditorTable(this.skin, "Stage 3", this.config.history.get(2)));
        Iterator<TeamEditorTable> it = this.lineups.iterator();
        while (it.hasNext()) {
            this.lineupTable.add(it.next()).pad(UiIconPaths.scaleDp(10.0f)).expand().bottom();
        }
    }

    /**
     * Hides or shows only the top toolbar row (energy, random and, on desktop, file ops). The
     * other button rows stay visible.
     */
    protected final void setControlsVisible(boolean controlsVisible) {
        this.toolbar.setVisible(controlsVisible);
    }

    @Override
    public void buildUi() {
        // Release builds get an empty screen. Other builds get a full-size panel background under
        // rootTable, which holds the scrolling lineups above the scrolling button rows.
        if (GameConfig.buildType != BuildType.RELEASE) {
            this.rootTable = new Table();
            this.lineupTable = new Table();
            this.rootTable.setFillParent(true);
            Image blackBg = new Image(this.skin.getDrawable("base/panels/panel_bg"), Scaling.fill);
            blackBg.setFillParent(true);
            this.mainStack.add(blackBg);
            ScrollPane lineUpScroll = new ScrollPane(this.lineupTable);
            lineUpScroll.setFillParent(true);
            this.rootTable.add(lineUpScroll).fill().top();
            // The start button and the editors are created before the button rows, because the
            // rows and the start path need them to exist.
            createStartButton();
            deactivate();
            this.randomMaxButton = WidgetFactory.pillButtonSized(this.skin, "Random (Max)", 12, StandardButtonStyle.BLUE);
            this.randomMaxButton.addListener(new ApplyTeamLevelListener(this));
            this.addEpicsButton = WidgetFactory.pillButtonSized(this.skin, "Add Epics", 12, StandardButtonStyle.BLUE);
            this.addEpicsButton.addListener(new MaxEnergyListener(this));
            this.clearButton = WidgetFactory.pillButtonSized(this.skin, "Clear Lineups", 12, StandardButtonStyle.GREEN);
            this.clearButton.addListener(new ClearLineupsListener(this));
            this.loadLastButton = WidgetFactory.pillButtonSized(this.skin, "Load Last Battle", 12, StandardButtonStyle.BLUE);
            this.loadLastButton.addListener(new LoadLastBattleListener(this));
            this.exportButton = WidgetFactory.pillButton(this.skin, (CharSequence) "Export to Clipboard");
            this.exportButton.addListener(new ExportClipboardListener(this));
            this.importButton = WidgetFactory.pillButton(this.skin, (CharSequence) "Import from Clipboard");
            this.importButton.addListener(new SaveNameListener(this));
            // backButton stays null unless canGoBack is true; that null is checked again when the
            // rows are laid out.
            this.backButton = null;
            if (canGoBack()) {
                this.backButton = WidgetFactory.pillButtonSized(this.skin, "Back", 12, StandardButtonStyle.BLUE);
                this.backButton.addListener(new BackListener(this));
            }
            this.randomButton = WidgetFactory.pillButtonSized(this.skin, "Random", 12, StandardButtonStyle.BLUE);
            this.randomButton.addListener(new RandomizeAllListener(this));
            // The label reflects the FULL_ENERGY flag at build time; applyConfig rewrites it after
            // a load.
            this.energyButton = WidgetFactory.pillButtonSized(this.skin, DebugFlags.flags.get(DebugFlag.FULL_ENERGY).booleanValue() ? "Attacker Energy: Full" : "Attacker Energy: 0", 12, StandardButtonStyle.BLUE);
            this.energyButton.addListener(new FullEnergyToggleListener(this));
            this.debugButton = WidgetFactory.pillButtonSized(this.skin, "Debug Options", 12, StandardButtonStyle.BLUE);
            this.debugButton.addListener(new OpenDialogListener(this));
            this.fileOpsButton = WidgetFactory.pillButtonSized(this.skin, "File Ops", 12, StandardButtonStyle.BLUE);
            this.fileOpsButton.addListener(new OpenFileOperationsListener(this));
            this.specialOptionsButton = WidgetFactory.pillButtonSized(this.skin, "Special Options", 12, StandardButtonStyle.BLUE);
            this.specialOptionsButton.addListener(new OpenHkDialogListener(this));
            this.advancedButton = WidgetFactory.pillButtonSized(this.skin, "Advanced", 12, StandardButtonStyle.BLUE);
            this.advancedButton.addListener(new VisibilityToggleListener(this));
            Table fileButtons = new Table();
            fileButtons.add(this.exportButton);
            fileButtons.add(this.importButton);
            fileButtons.add(this.addEpicsButton);
            Table optProcButtons = new Table();
            optProcButtons.add(this.advancedButton);
            optProcButtons.add(this.debugButton);
            optProcButtons.add(this.specialOptionsButton);
            optProcButtons.add(this.randomMaxButton);
            this.toolbar = new Table();
            this.toolbar.add(this.energyButton);
            this.toolbar.add(this.randomButton);
            // The File Ops button is added only when running as a desktop application.
            if (Gdx.app.getType() == ApplicationType.Desktop) {
                this.toolbar.add(this.fileOpsButton);
            }
            Table startButtons = new Table();
            // A hook that lets subclasses place the start button differently.
            addStartButton(startButtons);
            startButtons.add(this.loadLastButton);
            startButtons.add(this.clearButton);
            // The rows are stacked top to bottom as toolbar, file buttons, option buttons, start
            // buttons, then Back if present.
            getButtonTable().add(this.toolbar).row();
            getButtonTable().add(fileButtons).row();
            getButtonTable().add(optProcButtons).row();
            getButtonTable().add(startButtons).row();
            if (this.backButton != null) {
                getButtonTable().add(this.backButton).left();
                getButtonTable().row();
            }
            ScrollPane buttons = new ScrollPane(getButtonTable());
            buttons.setOverscroll(false, false);
            this.rootTable.row();
            // The button area expands to the bottom and is capped at 30 percent of screen height;
            // its scroll pane reaches whatever does not fit.
            this.rootTable.add(buttons).expand().bottom().maxHeight(UiIconPaths.heightPercent(30.0f));
            this.mainStack.add(this.rootTable);
        }
    }

    protected void addStartButton(Table table) {
        table.add(this.startButton);
    }

    /**
     * Created on first use and then reused, so every caller adds to the same table.
     */
    protected final Table getButtonTable() {
        if (this.buttonTable == null) {
            this.buttonTable = new Table();
        }
        return this.buttonTable;
    }

    /**
     * Back is offered unless GameConfig.logLevel equals BuildType.SIMULATOR.
     */
    protected boolean canGoBack() {
        return GameConfig.logLevel != BuildType.SIMULATOR;
    }

    @Override
    public final void refresh() {
    }

    protected final void loadPreset(String key) {
        loadFromPreferences(key, "COMBAT_SIM");
    }

    /**
     * The name COMBAT_SIM opens that preferences file directly; any other name opens a file under
     * /combatsim/. A missing key reads as an empty string. Any exception from reading, parsing or
     * applying is caught and printed, not rethrown.
     */
    protected final void loadFromPreferences(String key, String prefsFileName) {
        try {
            parseConfig((prefsFileName.equals("COMBAT_SIM") ? Gdx.app.getPreferences(prefsFileName) : Gdx.app.getPreferences("/combatsim/" + prefsFileName)).getString(key, ""));
        } catch (Exception e) {
            System.out.println("Failed to parse the saved data");
            e.printStackTrace();
        }
    }

    /**
     * Reads a JSON string into a DebugState and applies it to the editors, seed and flags.
     */
    protected final void parseConfig(String inputStr) {
        Json json = new Json();
        // A LootItemKind is read back by its number: a plain integer, or the ordinal field of the
        // object serialize writes (its Json has no serializer, so it writes the ordinal and name).
        json.setSerializer(LootItemKind.class, new Json.Serializer() {
            @Override
            public final Object read(Json reader, JsonValue jsonData, Class type) {
                // For example, both 3 and an object with an ordinal field of 3 go to
                // findByValue(3).
                return read(jsonData.isNumber() ? jsonData.asInt() : jsonData.getInt("ordinal"));
            }

            @Override
            public final void write(Json writer, Object item, Class knownType) {
                LootItemKind lootItem = (LootItemKind) item;
                // A kind is written as a bare integer, its number, which the read side above
                // accepts.
                writer.writeValue(Integer.valueOf(lootItem.ordinal()));
            }

            private LootItemKind read(Integer unitTypeValue) {
                return LootItemKind.findByValue(unitTypeValue.intValue());
            }
        });
        applyConfig(json.fromJson(DebugState.class, inputStr));
    }

    /**
     * A null state is ignored. Editor 0 takes current, and editor i takes history i-1, so history
     * may hold at most three entries.
     */
    protected final void applyConfig(DebugState state) {
        if (state != null) {
            this.lineups.get(0).setTeam(state.current.heroes, state.current.formation);
            for (int i = 1; i <= state.history.size(); i++) {
                DebugTeam team = state.history.get(i - 1);
                this.lineups.get(i).setTeam(team.heroes, team.formation);
            }
            this.seed = state.elapsed;
            // Only flags present in the saved map are overwritten. Flags missing from it keep
            // their current values.
            // Json reads the saved map's keys back as Strings, so the flags are looked up by name.
            for (DebugFlag flag : DebugFlags.flags.keySet()) {
                if (state.flags != null && state.flags.containsKey(flag.toString())) {
                    DebugFlags.flags.put(flag, state.flags.get(flag.toString()));
                }
            }
            // If any flag is true while HIDE_DEBUG is false, forceEnabled is set to true. This
            // loop never sets it back to false.
            Iterator<Boolean> it = DebugFlags.flags.values().iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next().booleanValue() && !DebugFlags.flags.get(DebugFlag.HIDE_DEBUG).booleanValue()) {
                        DebugFlags.forceEnabled = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Keeps the energy button label in step with the FULL_ENERGY value just loaded.
            this.energyButton.setText(DebugFlags.flags.get(DebugFlag.FULL_ENERGY).booleanValue() ? "Attacker Energy: Full" : "Attacker Energy: 0");
        }
    }

    /**
     * Returns false without writing when the platform has no clipboard.
     */
    protected final boolean copyToClipboard() {
        Clipboard clipboard = Gdx.app.getClipboard();
        if (clipboard == null) {
            return false;
        }
        clipboard.setContents(serialize());
        return true;
    }

    /**
     * Uses the same file naming as loadFromPreferences. flush persists the string to storage.
     */
    protected final void savePreferences(String key, String prefsFileName) {
        Preferences prefs;
        if (prefsFileName.equals("COMBAT_SIM")) {
            prefs = Gdx.app.getPreferences(prefsFileName);
        } else {
            prefs = Gdx.app.getPreferences("/combatsim/" + prefsFileName);
        }
        prefs.putString(key, serialize());
        prefs.flush();
    }

    /**
     * Copies the seed and the live flag map into config before writing standard pretty-printed
     * JSON. The lineups in config are whatever copyLineup last wrote, not the editors' current
     * contents.
     */
    protected final String serialize() {
        this.config.elapsed = this.seed;
        this.config.flags = DebugFlags.flags;
        Json json = new Json();
        json.setOutputType(OutputType.json);
        return json.prettyPrint(this.config);
    }

    /**
     * Fills the front slots 0 to FRONT_SIZE-1 and the back slots after them with random unit
     * types, using sizes taken from the editor's row layout. Each pool leaves out DEFAULT,
     * TEST_DUMMY, kaiju-enabled types, types not free to summon and types of the other side. Each
     * pick is removed from its pool, so no type repeats within a row. Once a pool runs out, the
     * remaining slots are cleared. For example, a front size of 3 with 2 candidates fills slots 0
     * and 1 and sets slot 2 to null.
     */
    protected void randomizeLineup(int team, Random rand, TeamEditorTable lineupEditor, RarityTier level, int tier, int unitLevel, int skillLevel) {
        RowLayout typeId = lineupEditor.getTeamId();
        int FRONT_SIZE = FormationUtil.getFrontSize(typeId);
        int BACK_SIZE = FormationUtil.getBackSize(typeId);
        // The pool starts from every type, and unwanted ones are removed from it.
        Set<UnitType> frontRandom = EnumSet.allOf(UnitType.class);
        for (UnitType type : UnitType.values()) {
            if (type == UnitType.DEFAULT || type == UnitType.TEST_DUMMY || KaijuSkillHelper.isKaijuEnabled(type) || !UnitStats.isFreeToSummon(type) || UnitStats.getClassInfo(type) != BattleSide.FRONT) {
                frontRandom.remove(type);
            }
        }
        for (int i = 0; i < FRONT_SIZE; i++) {
            UnitType pick = pickRandomUnit(rand, frontRandom);
            if (pick == UnitType.DEFAULT) {
                lineupEditor.setSlot(null, i);
            } else {
                frontRandom.remove(pick);
                lineupEditor.setSlot(SimUnit.create(pick, level, tier, unitLevel, skillLevel), i);
            }
        }
        // The back pool is built separately, from types whose class side is BACK.
        Set<UnitType> backRandom = EnumSet.allOf(UnitType.class);
        for (UnitType type2 : UnitType.values()) {
            if (type2 == UnitType.DEFAULT || type2 == UnitType.TEST_DUMMY || KaijuSkillHelper.isKaijuEnabled(type2) || !UnitStats.isFreeToSummon(type2) || UnitStats.getClassInfo(type2) != BattleSide.BACK) {
                backRandom.remove(type2);
            }
        }
        for (int i2 = 0; i2 < BACK_SIZE; i2++) {
            UnitType pick2 = pickRandomUnit(rand, backRandom);
            if (pick2 == UnitType.DEFAULT) {
                // Back slots are offset by FRONT_SIZE; with a front size of 2, the back slots
                // start at index 2.
                lineupEditor.setSlot(null, FRONT_SIZE + i2);
            } else {
                backRandom.remove(pick2);
                lineupEditor.setSlot(SimUnit.create(pick2, level, tier, unitLevel, skillLevel), FRONT_SIZE + i2);
            }
        }
    }

    /**
     * Returns DEFAULT as a marker for an empty pool, which randomizeLineup turns into a cleared
     * slot.
     */
    public static UnitType pickRandomUnit(Random rand, Set<UnitType> selectFrom) {
        if (selectFrom.isEmpty()) {
            return UnitType.DEFAULT;
        }
        return RandomUtil.pickFromCollection(rand, selectFrom);
    }

    @Override
    public final InputProcessor[] getInputProcessors() {
        // Keyboard shortcuts for this screen go through a KeyShortcutListener bound to it.
        return new InputProcessor[]{new KeyShortcutListener(this)};
    }

    /**
     * Never returns null. It gives an empty string when there is no clipboard or the clipboard has
     * no contents.
     */
    public static String getClipboardText() {
        String ret;
        Clipboard clipboard = Gdx.app.getClipboard();
        if (clipboard == null) {
            return "";
        }
        String ret2 = clipboard.getContents();
        if (ret2 == null) {
            ret = "";
        } else {
            ret = ret2;
        }
        return ret;
    }

    // Opens a sorted list of all battle map names to pick the environment from.
    static void showEnvironmentPicker(CombatSimScreen screen, WrappedTextButton button) {
        Array<String> names = new Array<>();
        BattleMapType[] mapTypes = BattleMapType.values();
        for (BattleMapType mapType : mapTypes) {
            names.add(mapType.name());
        }
        // The names are sorted alphabetically, not in enum declaration order.
        names.sort();
        new UnitPicker<>("Select Environment", names, new ModeSelectCallback(screen, button), 2).show();
    }
}
