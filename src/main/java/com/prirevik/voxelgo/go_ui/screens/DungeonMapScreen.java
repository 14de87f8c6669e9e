package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DungeonAttack;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonLobbyPanel;
import com.prirevik.voxelgo.go_ui.dialogs.WellWindow;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapGroup;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapView;
import com.prirevik.voxelgo.go_ui.dungeon.ScrollCallback;
import com.prirevik.voxelgo.go_ui.widgets.DungeonEntryDialog;
import com.prirevik.voxelgo.go_ui.widgets.DungeonMenu;
import com.prirevik.voxelgo.go_ui.widgets.MapHudGroup;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;

import app.SupportUtils;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen of a dungeon run: the map of the current floor with the party walking it, the fights of
 * the dungeon played on it like the other attack screens. DungeonSelectScreen opens it once the
 * dungeon's floor info says a run is under way.
 */
public class DungeonMapScreen extends BattleAttackScreen implements ScrollCallback, DungeonEventListener, DialogCallback {

    /** Debug toggles, flipped from the debug screen. */
    public static boolean skipFights = false;
    public static boolean skipChests = false;
    public static boolean walkingLocked = false;

    final DungeonInstance dungeon;
    /** The lineup the dungeon's boss fights use. */
    final LineupType bossType;
    /** The party that walks the dungeon. */
    final Formation homeFormation;

    /** The cell the party stands in; it moves only after the server confirms the step. */
    int cellX;
    int cellY;
    int phase;

    /** Whether the map is shown; the bottom bar sits lower while it is hidden. */
    boolean mapVisible;
    /** Content of the bottom bar, laid out by BottomBarTable. */
    final Table bottomBarContent = new Table();

    /** Panels over the map (the full map window) that follow its scroll position. */
    private final Array<ScrollListener> mapListeners = new Array<>();

    /** Cleared whenever a window or a new room takes over from the user's taps. */
    private boolean userInteracted;

    /** The room's battle this screen fights; null on the floor's map. */
    final DungeonEntity battle;
    /** The floor's map in the bottom bar, the party's marker on it. */
    private DungeonMapView mapView;

    /**
     * The floor's map.
     *
     * @param dungeon - the dungeon instance of the run.
     * @param bossType - the lineup used for the dungeon's boss.
     * @param homeFormation - the party walking the dungeon.
     */
    public DungeonMapScreen(DungeonInstance dungeon, LineupType bossType, Formation homeFormation) {
        this(dungeon, bossType, homeFormation, null);
    }

    /**
     * @param battle - the room's battle to fight, its enemies the lineup its own seed rolls
     * (DungeonStats.createEnemyLineup with the object's expiry, as DungeonHelper.completeBattle
     * rolls them); null for the floor's map, where the party stands without a fight.
     */
    DungeonMapScreen(DungeonInstance dungeon, LineupType bossType, Formation homeFormation, DungeonEntity battle) {
        // Interactive like the other walking screen, ExpeditionScreen.
        super(dungeon.getConfig(), bossType, true);
        this.dungeon = dungeon;
        this.bossType = bossType;
        this.homeFormation = homeFormation;
        this.battle = battle;
        this.cellX = dungeon.getPlayerX();
        this.cellY = dungeon.getPlayerY();
        Array<Formation> battles = new Array<>();
        if (battle != null) {
            Formation enemies = DungeonStats.createEnemyLineup(SupportUtils.game.getUser(), dungeon, battle, battle.getExpiry());
            // The table's units fight with their skills, as StageBattleScreen gives its enemies theirs.
            HeroProgression.applyBaseSkillsToAll(enemies.units.values());
            battles.add(enemies);
        }
        Random random = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
        setupTeams(singleTeamArray(homeFormation), battles, random);
    }

    /**
     * The map: the room over the bottom bar (BottomBarTable) that holds the floor's map, the party
     * at its cell, and the dungeon menu (back, hero log, history, full map).
     */
    @Override
    public void buildUi() {
        if (this.battle != null) {
            super.buildUi();
            return;
        }
        this.attackPanel = createPanel();
        this.teamPanel = new MapHudGroup(skin);
        // No continue arrow on the map: a tap on the room never ends a fight.
        this.contentTable = new Table();
        this.contentTable.getColor().a = 0;
        this.mapView = new DungeonMapView(skin, this.dungeon, this, 0, DungeonMapGroup.baseTileHeight, null);
        addListener2(this.mapView);
        this.bottomBarContent.add(this.mapView).expand().fill();
        this.bottomBarContent.row();
        this.bottomBarContent.add(new DungeonMenu(skin, new OpenPanelAction(this), this.dungeon.getConfig(), this.dungeon)).fillX().height(UiIconPaths.bottomBarHeight);
        BottomBarTable bar = new BottomBarTable(this);
        bar.addActor(this.bottomBarContent);
        this.mapVisible = true;
        mainStack.add(bar);
    }

    /** On the map no round is fought. */
    @Override
    public void restartFromBeginning() {
        if (this.battle != null) {
            super.restartFromBeginning();
        }
    }

    @Override
    public float computeAlpha(float alpha) {
        return this.battle != null ? super.computeAlpha(alpha) : alpha;
    }

    /**
     * The room's battle closes (its result's CONTINUE; the screen manager keeps one screen of a
     * class, so the map under it is gone): the floor is asked again, the battle won or not, and
     * DungeonSelectScreen shows its map.
     */
    @Override
    public void hide() {
        super.hide();
        if (this.battle != null) {
            reloadFloor();
        }
    }

    /** Back from the map leaves the run for the dungeon select screen (ExitMapListener). */
    @Override
    public boolean consumeBackKey() {
        if (this.battle != null) {
            return super.consumeBackKey();
        }
        new ExitMapListener(this).onClick(null);
        return true;
    }

    /** Asks for the floor again; DungeonSelectScreen shows the map of the one that comes. */
    private void reloadFloor() {
        ServerRequests.getDungeon(this.dungeon.getConfig(), this.dungeon.getBossType() == null ? UnitType.DEFAULT : this.dungeon.getBossType(), this.dungeon.getDifficulty());
    }

    /**
     * The walk of a tap on a cell: the target set there, then the party walks to it (a cell it has
     * been to back along the explored cells, else a step on), its torches spent by the rules of
     * DungeonHelper. Returns whether the party got there; a move the rules refuse leaves it.
     */
    public static boolean walkTo(DungeonInstance dungeon, int x, int y) {
        ServerRequests.dungeonSetTarget(dungeon, x, y);
        if (dungeon.isTileExplored(x, y)) {
            ServerRequests.dungeonBacktrack(dungeon, x, y, null);
        } else {
            ServerRequests.dungeonMove(dungeon, x, y, null);
        }
        return dungeon.getPlayerX() == x && dungeon.getPlayerY() == y;
    }

    /**
     * A tap on a cell of the map: the party walks there, and in the new room its object comes up.
     * Tapping the party's own room brings up its object again.
     */
    @Override
    public final void onTileTouched(DungeonMapGroup context, int x, int y, int touchCount) {
        if (x != this.dungeon.getPlayerX() || y != this.dungeon.getPlayerY()) {
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.BEFORE_LEAVE_ROOM));
            if (!walkTo(this.dungeon, x, y)) {
                return;
            }
            this.cellX = x;
            this.cellY = y;
            this.mapView.getMapView().setFocus(x, y);
            this.mapView.getMapView().highlightPath(x, y);
            resumeWalk();
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.PORTAL_ENTERED));
        }
        for (DungeonEntity entity : this.dungeon.getEntitiesAt(x, y)) {
            if (!entity.isActivated()) {
                handleEventAction(entity);
            }
        }
    }

    /** The room's object comes up: its battle fought, its window opened. */
    final void handleEventAction(DungeonEntity entity) {
        switch (entity.getType()) {
            case BATTLE:
            case BOSS_BATTLE:
                SupportUtils.game.getScreenManager().showScreen(new DungeonMapScreen(this.dungeon, this.bossType, this.homeFormation, entity));
                break;
            case CHEST:
                new DungeonEnterDialogListener(this, entity).onEvent(0, null);
                break;
            case TRAP_CHEST:
                new OpenChestWindowListener(this, entity).onEvent(0, null);
                break;
            case TRAP:
                new DungeonEncounterListener(this, entity).onEvent(0, null);
                break;
            case WELL:
                new WellWindow(this, this.dungeon, entity).show();
                break;
            case SHRINE:
                new DungeonLobbyPanel(this, this.dungeon, entity, entity.getExpiry(), this.dungeon.getDepth(), true).show();
                break;
            // A portal: its panel's lineup button opens the revive (a fallen party is sent back to its last portal or shrine).
            case ENTRANCE_PORTAL:
            case EXIT_PORTAL:
                new DungeonEntryDialog(this.dungeon, this).show();
                break;
            default:
                break;
        }
    }

    /** A portal's ENTER: the exit's leaves the floor, and the next one comes; the entrance's keeps it. */
    @Override
    public final void onStart() {
        DungeonEntityView entrance = this.dungeon.findEntityAt(this.dungeon.getPlayerX(), this.dungeon.getPlayerY(), com.prirevik.voxelgo.network.messages.DungeonObjectType.ENTRANCE_PORTAL);
        if (ServerRequests.useDungeonObject(this.dungeon, entrance != null ? entrance : this.dungeon.findEntity(com.prirevik.voxelgo.network.messages.DungeonObjectType.EXIT_PORTAL), (UnitType) null, null, false, null)) {
            reloadFloor();
        }
    }

    /** A shrine's blessing was taken (DungeonLobbyPanel), or the shrine left. */
    @Override
    public final void onDungeonMessage(DungeonEntityView view, PerkType perk, Object data) {
        resumeWalk();
    }

    /** The well's draught for the hero chosen in WellWindow, used on the server. */
    @Override
    public final void onRewardReceived(DungeonEntityView view, RoomEffectType effect, Hero unit) {
        if (effect == null) { // the well left without a draught: the walk resumes
            resumeWalk();
            return;
        }
        ServerRequests.useDungeonObject(this.dungeon, view, effect, (UnitData) unit, new TrapDisarmCallback(this, effect));
    }

    /** A trapped chest's trap, taken in DungeonChestWindow. */
    @Override
    public final void onBattleFinished(CombatEffectType effect, boolean won, Object data) {
        applyCombatEffect(effect, data);
    }

    @Override
    public final void onSimulationResult(Formation formation) {
    }

    @Override
    public final void onFloorChanged(int floor) {
    }

    @Override
    public final void onFinish() {
    }

    /** A room's window (DungeonChestDialog) has closed. */
    @Override
    public final void onComplete() {
        resumeWalk();
    }

    /** The well's effect is applied on the client already; the map is brought up to date. */
    final void applyWellEffect(RoomEffectType type, Object extra) {
        applyCombatEffect(null, extra);
    }

    /** Every cell of the map is drawn again from the dungeon (a trap disarmed shows on them). */
    final void updateCellCache(DungeonMapView view) {
        for (int x = 0; x < this.dungeon.getWidth(); x++) {
            for (int y = 0; y < this.dungeon.getHeight(); y++) {
                this.mapView.getMapView().refreshTile(x, y);
            }
        }
    }

    /**
     * Reports the floor's battle to the server (DungeonAttack1: the outcome, the mode, the boss and
     * the party with its health), then shows the result as every battle does.
     */
    @Override
    protected void showCombatResult(boolean attackerWon, boolean retreated) {
        CombatOutcome outcome = retreated ? CombatOutcome.RETREAT : attackerWon ? CombatOutcome.WIN : CombatOutcome.LOSS;
        DungeonAttack attack = new DungeonAttack();
        MessageConverter.fillBattleResult(attack.base, this, outcome, attackerWon ? computeStars() : 0, EventSchedules.getPrimaryConfig());
        attack.dungeonType = this.dungeon.getConfig();
        if (this.dungeon.getBossType() != null) {
            attack.bossType = this.dungeon.getBossType();
        }
        // The party's health and energy after the fight, kept on the heroes for this mode (read by DungeonReviveScreen).
        recordUnitResults(this.unitGroups.first(), false, true, true);
        for (UnitData unit : this.homeFormation.units.values()) {
            if (unit.getUnitType() != UnitType.DEFAULT) {
                attack.attackerHeroes.add(MessageConverter.toNetworkUnitData(this.player.getUnitData(unit.getUnitType())));
            }
        }
        attack.endTime = TimeUtil.serverNow();
        SupportUtils.game.getNetwork().send(attack);
        super.showCombatResult(attackerWon, retreated);
    }

    public final DungeonInstance getDungeon() {
        return this.dungeon;
    }

    final void setUserInteracted(boolean userInteracted) {
        this.userInteracted = userInteracted;
    }

    final void addListener2(ScrollListener listener) {
        this.mapListeners.add(listener);
    }

    final void removeListener2(ScrollListener listener) {
        this.mapListeners.removeValue(listener, true);
    }

    /**
     * The map object of the room the tutorials point at: the first object of the world whose type,
     * folded onto the plain types (boss and epic portals count as portals), is the one asked for.
     * Null while the world holds no such object.
     */
    public final GameEntity findRoomActor(DungeonObjectType type) {
        if (this.worldObject == null) {
            return null;
        }
        for (GameEntity entity : this.worldObject.allObjects) {
            if (entity instanceof SizedObject
                    && DungeonObjectType.toBaseType(((SizedObject) entity).type) == type) {
                return entity;
            }
        }
        return null;
    }

    /**
     * One link of a shrine chain: the shrine panel for the entity, its perks rolled from the seed
     * at the given depth as the shrine's own roll is (DungeonHelper.rollShrineEffects with the
     * object's expiry and the floor depth). The panel is not editable, so it keeps the pick and
     * hands it to ShrineTileVisitor, which gathers the picks and sends them all once the last is
     * made.
     */
    final void applyShrineChain(int floor, AtomicInteger remainingPicks, List chosenPerks, List newPerks, int depth, DungeonEntityView entity, long seed) {
        new DungeonLobbyPanel(new ShrineTileVisitor(this, chosenPerks, newPerks, remainingPicks, floor, depth, seed), this.dungeon, entity, seed, depth, false).show();
    }

    /**
     * The trap window has closed on its rolled outcome: the trap is used on the server with that
     * outcome, as DungeonChestWindow does for a trapped chest; ItemUseCallback applies the effect,
     * or resumes the walk if the server refuses.
     */
    public final void onTrapResolved(DungeonEntity trap, CombatEffectType trapType) {
        ServerRequests.useDungeonObject(this.dungeon, trap, trapType, false, new ItemUseCallback(this, trapType));
    }

    /**
     * Scrolls the open map panels to the given cell, as the tutorials do to point at a room.
     */
    public final void scrollMapTo(int x, int y) {
        for (ScrollListener listener : this.mapListeners) {
            listener.onPositionChanged(x, y);
        }
    }

    /**
     * The server took the trap with its outcome, and the party's data already holds the effect
     * (health or energy lost, a skill disabled, debuffs). The party's cell is read back from the
     * dungeon, because a trap that downs the whole party sends it back to its last cell; then the
     * screen is refreshed and the walk goes on.
     */
    final void applyCombatEffect(CombatEffectType type, Object extra) {
        this.cellX = this.dungeon.getPlayerX();
        this.cellY = this.dungeon.getPlayerY();
        refresh();
        resumeWalk();
    }

    /**
     * Gives the walk back to the user's taps and brings the open map panels back to the party's
     * cell.
     */
    final void resumeWalk() {
        this.userInteracted = true;
        scrollMapTo(this.cellX, this.cellY);
    }
}
