/*
 * Interface through which game logic reads and changes a dungeon floor: grid tiles with their
 * walkable and explored bits, placed objects, per-type counters and unit sets, boolean phase
 * marks, an indexed flag set, boss stats and progress. In DungeonInstance several setters also
 * post a cell event or refresh visibility, so state should change through these methods rather
 * than by editing returned collections.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.pathfinding.DungeonGraph;

import java.util.List;

public interface DungeonState {
    int getDifficultyLevel();

    boolean isStarted();

    boolean isCompleted();

    boolean isRevealed();

    UnitType getBossType();

    ModeDifficulty getDifficulty();

    long getCreatedAt();

    long getLastUpdateTime();

    boolean isCleared();

    boolean isLocked();

    DungeonGraph getClientView();

    BossProgressView getProgressView();

    int getResourceCount(PerkType perkType);

    int getCounter(RoomEffectType roomEffectType);

    int getKeyCount(UnitType unitType);

    /**
     * Returns null when nothing of that type sits in the cell; findEntityAtWith does the same for
     * a predicate and returns the first match.
     */
    DungeonEntityView findEntityAt(int x, int y, DungeonObjectType dungeonTileType2);

    void setStamina(int count);

    void setStart(int x, int y);

    void setTileWalkable(int x, int y, boolean state);

    void setFlag(int index, boolean state);

    void setLastUpdateTime(long time);

    void collectKeys(Array<UnitType> array);

    void removeItem(DungeonDisabledSkill dungeonDisabledSkill);

    void setResourceCount(PerkType perkType, int count);

    void setCounter(RoomEffectType roomEffectType, int count);

    /**
     * In DungeonInstance a count of 0 drops the entry, so collectKeys lists only types with a
     * nonzero count; setTokenCount and setTimesCleared follow the same rule.
     */
    void setKeyCount(UnitType unitType, int count);

    void setTypeEnabled(UnitType unitType, boolean state);

    void setCounterTypes(List<RoomEffectType> list);

    void setRewards(List<PerkType> list, PerkType perkType);

    void setOpen(boolean state);

    int getDepth();

    int getTokenCount(UnitType unitType);

    DungeonEntityView findEntityAtWith(int x, int y, Predicate<DungeonEntityView> predicate);

    DungeonEntityView findEntityOfType(DungeonObjectType dungeonTileType2);

    void setRoundCount(int count);

    void setExit(int x, int y);

    void setTileExplored(int x, int y, boolean state);

    void collectTokens(Array<UnitType> array);

    void addItem(DungeonDisabledSkill dungeonDisabledSkill);

    void setTokenCount(UnitType unitType, int count);

    void markStarted(boolean state);

    void setMoveCount(int count);

    void setBoss(int x, int y);

    void setTimesCleared(UnitType unitType, int count);

    void markCompleted(boolean state);

    boolean isPublic();

    boolean isTypeEnabled(UnitType unitType);

    int getTimesCleared(UnitType unitType);

    /**
     * In DungeonInstance, cells outside the grid read as WALL, while isTileBlocked reports false
     * for them.
     */
    DungeonTileType getTile(int x, int y);

    void setWaveCount(int count);

    void reveal(boolean state);

    boolean isActive();

    IBossDungeonStats getBossStats(UnitType unitType);

    BattleMode getConfig();

    void markCleared(boolean state);

    boolean isTileBlocked(int x, int y);

    int getWidth();

    void setDifficultyLevel(int difficultyLevel);

    void setLocked(boolean state);

    int getHeight();

    /**
     * The wildcard return type keeps callers from adding entities through this view.
     */
    List<? extends DungeonEntityView> getEntitiesAt(int x, int y);

    int getStartX();

    int getStartY();

    int getBossX();

    int getBossY();

    List<? extends DungeonEntityView> getEntities();

    int getStamina();

    int getRoundCount();

    int getMoveCount();

    int getWaveCount();

    boolean isOpen();

    List<DungeonDisabledSkill> getItems();

    void clearItems();

    void clearKeys();

    void clearTokens();

    List<RoomEffectType> getCounterTypes();

    void clearFlags();
}
