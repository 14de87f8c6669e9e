package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonLobbyPanel;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.DungeonAttack;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;

import app.SupportUtils;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen of a dungeon run: the map of the current floor with the party walking it, the fights of
 * the dungeon played on it like the other attack screens. DungeonSelectScreen opens it once the
 * dungeon's floor info says a run is under way.
 */
public class DungeonMapScreen extends BattleAttackScreen {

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

    /**
     * @param dungeon - the dungeon instance of the run.
     * @param bossType - the lineup used for the dungeon's boss.
     * @param homeFormation - the party walking the dungeon.
     */
    public DungeonMapScreen(DungeonInstance dungeon, LineupType bossType, Formation homeFormation) {
        // Interactive like the other walking screen, ExpeditionScreen.
        super(dungeon.getConfig(), bossType, true);
        this.dungeon = dungeon;
        this.bossType = bossType;
        this.homeFormation = homeFormation;
        this.cellX = dungeon.getStartX();
        this.cellY = dungeon.getStartY();
        Random random = SupportUtils.game.getUser().getSeedRandom(LootSource.COMBAT);
        setupTeams(singleTeamArray(homeFormation), floorBattles(dungeon), random);
    }

    /**
     * The floor's battles not yet won, one wave a room in the floor's order: each room's enemies
     * the lineup its own seed rolls (DungeonStats.createEnemyLineup with the object's expiry, as
     * DungeonHelper.completeBattle rolls them).
     */
    private static Array<Formation> floorBattles(DungeonInstance dungeon) {
        Array<Formation> battles = new Array<>();
        for (DungeonEntity entity : dungeon.getEntities()) {
            if ((entity.getType() == com.prirevik.voxelgo.network.messages.DungeonObjectType.BATTLE
                    || entity.getType() == com.prirevik.voxelgo.network.messages.DungeonObjectType.BOSS_BATTLE) && !entity.isActivated()) {
                battles.add(DungeonStats.createEnemyLineup(SupportUtils.game.getUser(), dungeon, entity, entity.getExpiry()));
            }
        }
        return battles;
    }

    /** Whether the floor still holds a battle not yet won, which the screen fights. */
    static boolean hasBattleLeft(DungeonInstance dungeon) {
        return floorBattles(dungeon).size > 0;
    }

    /**
     * The walk of a floor whose battles are all won: the party goes room by room to the rooms it
     * has not entered yet, in the floor's order, each room's object used as its window uses it (a
     * chest opened, a trap taken with the outcome DungeonTrapWindow rolls), and leaves through the
     * exit portal. Returns whether it left; a move the rules refuse (torches, heroes) stops it.
     */
    public static boolean walkToExit(DungeonInstance dungeon) {
        for (DungeonEntity entity : dungeon.getEntities()) {
            if (dungeon.isTileExplored(entity.getX(), entity.getY())) {
                continue;
            }
            ServerRequests.dungeonMove(dungeon, entity.getX(), entity.getY(), null);
            if (dungeon.getPlayerX() != entity.getX() || dungeon.getPlayerY() != entity.getY()) {
                return false;
            }
            switch (entity.getType()) {
                case CHEST:
                    ServerRequests.enterDungeonRoom(dungeon, entity, false, null);
                    break;
                case TRAP:
                    ServerRequests.useDungeonObject(dungeon, entity, DungeonHelper.rollTrapEffect(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), dungeon, entity), false, null);
                    break;
                case EXIT_PORTAL:
                    return ServerRequests.useDungeonObject(dungeon, entity, (UnitType) null, null, false, null);
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Reports the floor's battle to the server (DungeonAttack1: the outcome, the mode, the boss and
     * the party), then shows the result as every battle does.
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
        for (UnitData unit : this.homeFormation.units.values()) {
            if (unit.getUnitType() != UnitType.DEFAULT) {
                attack.attackerHeroes.add(MessageConverter.toNetworkUnitData(unit));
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
