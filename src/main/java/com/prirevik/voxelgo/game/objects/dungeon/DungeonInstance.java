/*
 * Client-side state of one dungeon floor, unpacked from a DungeonFloorInfo by the constructor: the
 * tile byte grid, placed entities with a per-cell index, start, exit and boss positions, status
 * counters, per-unit maps and sets, a bit flag set, boss stats and floor progress. Game logic
 * works on it through DungeonState and through a second group of named accessors near the end that
 * reuse the same fields, so each such name and its DungeonState counterpart read and write one
 * value. Tile flag changes and reveal post cell events on EventBus, and raising the difficulty
 * level recomputes visibility, so those edits also notify other code.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonObjectData;
import com.prirevik.voxelgo.network.messages.DungeonStatusData;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.pathfinding.DungeonGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DungeonInstance implements DungeonState {
    /**
     * Not taken from the floor data; stays 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime;
    /**
     * One slot per PerkType, indexed by ordinal, so every type has a count even when the status
     * map omits it.
     */
    private int[] resourceCounts = new int[PerkType.getAllValues().length];
    /**
     * Same layout as resourceCounts, indexed by RoomEffectType ordinal.
     */
    private int[] counterValues = new int[RoomEffectType.getAllValues().length];
    private boolean cleared;
    private BattleMode config;
    private UnitType bossType;
    private ModeDifficulty difficulty;
    private long seed;
    private int depth;
    private boolean publicFlag;
    private boolean activeFlag;
    private int width;
    private int height;
    private GridPosition startPosition;
    private GridPosition exitPosition;
    private GridPosition bossPosition;
    /**
     * One byte per cell in row-major order at y * width + x; DungeonHelper decodes the tile type
     * and the two flag bits from each byte. This is the floor data's own array, not a copy.
     */
    private byte[] tiles;
    private List<DungeonEntity> entities;
    /**
     * Maps a flat cell index to the entities on that cell. It is built only in the constructor,
     * and a cell with no entities has no entry.
     */
    private IntMap<List<DungeonEntity>> entitiesByCell;
    private int stamina;
    private int roundCount;
    private int moveCount;
    private int waveCount;
    private boolean open;
    private List<DungeonDisabledSkill> items;
    /**
     * Setters remove a type whose count becomes 0, but a zero copied in from the status map stays
     * until that type is set again.
     */
    private ObjectIntMap<UnitType> keyCounts;
    private ObjectIntMap<UnitType> tokenCounts;
    /**
     * A fresh EnumSet filled from the status list, so edits here leave the status data untouched.
     */
    private EnumSet<UnitType> enabledTypes;
    private ObjectIntMap<UnitType> timesCleared;
    private List<RoomEffectType> counterTypes;
    /**
     * Bit set addressed by index; a long shift uses only the low six bits of the index, so index
     * 64 acts on bit 0 and index 65 on bit 1.
     */
    private long flags;
    private int difficultyLevel;
    private boolean started;
    private List<PerkType> rewardTypes;
    private PerkType rewardType;
    private boolean completed;
    private boolean revealed;
    private BossProgress progress;
    private boolean locked;
    private Map<UnitType, BossDungeonStats> bossStats;
    private long createdAt;
    /**
     * Null until getClientView first builds it.
     */
    private DungeonGraph clientView;
    private int reviveCount;

    @Override
    public final DungeonEntityView findEntityOfType(DungeonObjectType entityType) {
        return this.findEntity(entityType);
    }

    /**
     * data.status, data.objects, data.floorLog and data.bossStats are all dereferenced here, so
     * none of them may be null.
     */
    public DungeonInstance(DungeonFloorInfo data) {
        boolean lockedDefault = false;
        this.cleared = false;
        this.config = data.battleMode;
        this.bossType = data.bossType;
        this.difficulty = ModeDifficulty.fromLevel(data.difficulty);
        this.seed = data.seed;
        this.depth = data.depth;
        this.publicFlag = data.publicFlag;
        this.activeFlag = data.activeFlag;
        this.width = data.width;
        this.height = data.height;
        // Positions arrive as flat cell indexes and are split using the width assigned just above,
        // so width must be set before these lines and before the entity loop.
        this.startPosition = GridPosition.fromIndex(data.startIndex, this.width);
        this.exitPosition = GridPosition.fromIndex(data.exitIndex, this.width);
        this.bossPosition = GridPosition.fromIndex(data.bossIndex, this.width);
        this.tiles = data.tiles;
        this.entities = new ArrayList(data.objects.size());
        this.entitiesByCell = new IntMap();
        // Each object becomes one entity that goes into both the flat list and its cell's list, so
        // both hold the same instances in load order; several objects on one cell share a single
        // list.
        for (DungeonObjectData object : data.objects) {
            switch (object.type) {
            }
            DungeonEntity entity = new DungeonEntity(this, object);
            this.entities.add(entity);
            List<DungeonEntity> entitiesByIndex = this.entitiesByCell.get(object.location);
            if (entitiesByIndex == null) {
                entitiesByIndex = new ArrayList(2);
                this.entitiesByCell.put(object.location, entitiesByIndex);
            }
            entitiesByIndex.add(entity);
        }
        DungeonStatusData status = data.status;
        this.stamina = status.stamina;
        // Zeroed before the map is applied, so perk types missing from the status map read 0; each
        // entry then overwrites the slot at its key's ordinal.
        Arrays.fill(this.resourceCounts, 0);
        for (Map.Entry<PerkType, Integer> entry : status.resourceCounts.entrySet()) {
            this.resourceCounts[entry.getKey().ordinal()] = entry.getValue().intValue();
        }
        Arrays.fill(this.counterValues, 0);
        for (Map.Entry<RoomEffectType, Integer> counterEntry : status.counterValues.entrySet()) {
            this.counterValues[counterEntry.getKey().ordinal()] = counterEntry.getValue().intValue();
        }
        this.roundCount = status.roundCount;
        this.moveCount = status.moveCount;
        this.waveCount = status.waveCount;
        // Status flags arrive as ints: open is true for any nonzero value, while started,
        // completed, revealed, cleared and locked need a value above 0, so a negative value reads
        // as false for those.
        this.open = status.open != 0;
        this.items = status.items;
        this.keyCounts = copyToObjectIntMap(status.keyCounts);
        this.tokenCounts = copyToObjectIntMap(status.tokenCounts);
        this.enabledTypes = EnumSet.noneOf(UnitType.class);
        this.enabledTypes.addAll(status.enabledTypes);
        this.timesCleared = copyToObjectIntMap(status.timesCleared);
        this.counterTypes = status.counterTypes;
        this.flags = status.flags;
        this.difficultyLevel = status.difficultyLevel;
        this.started = status.started > 0;
        this.rewardTypes = status.rewardTypes;
        this.rewardType = status.rewardType;
        this.completed = status.completed > 0;
        this.revealed = status.revealed > 0;
        this.progress = new BossProgress(data.floorLog);
        this.cleared = status.cleared > 0;
        // With lockedDefault false, this reduces to status.locked > 0.
        this.locked = status.locked > 0 ? true : lockedDefault;
        this.reviveCount = status.reviveCount;
        this.bossStats = new HashMap();
        // Each stats object wraps the incoming BossDungeonStatData, so later stat changes write
        // into the floor data's map values.
        for (Map.Entry<UnitType, BossDungeonStatData> statEntry : data.bossStats.entrySet()) {
            this.bossStats.put(statEntry.getKey(), new BossDungeonStats(statEntry.getValue()));
        }
        this.createdAt = data.createdAt;
        this.clientView = null;
    }

    /**
     * Unboxes each value into a libGDX ObjectIntMap; a null value in the source map throws
     * NullPointerException on unboxing.
     */
    private static <T> ObjectIntMap<T> copyToObjectIntMap(Map<T, Integer> data) {
        ObjectIntMap<T> result = new ObjectIntMap(data.size());
        for (Map.Entry<T, Integer> entry : data.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public final long getSeed() {
        return this.seed;
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final boolean isPublic() {
        return this.publicFlag;
    }

    @Override
    public final boolean isActive() {
        return this.activeFlag;
    }

    @Override
    public final BattleMode getConfig() {
        return this.config;
    }

    /**
     * The floor's battle mode (the dungeon helpers and windows call it by this name).
     */
    public final BattleMode getMode() {
        // Returns the same value as getConfig.
        return this.config;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getStartX() {
        return this.startPosition.x;
    }

    @Override
    public final int getStartY() {
        return this.startPosition.y;
    }

    @Override
    public final void setStart(int x, int y) {
        this.startPosition.set(x, y);
    }

    public final int getExitX() {
        return this.exitPosition.x;
    }

    public final int getExitY() {
        return this.exitPosition.y;
    }

    @Override
    public final void setExit(int x, int y) {
        this.exitPosition.set(x, y);
    }

    @Override
    public final int getBossX() {
        return this.bossPosition.x;
    }

    @Override
    public final int getBossY() {
        return this.bossPosition.y;
    }

    @Override
    public final void setBoss(int x, int y) {
        this.bossPosition.set(x, y);
    }

    @Override
    public final DungeonTileType getTile(int x, int y) {
        // Cells outside the grid read as WALL, for example (-1, 0) or (width, 0), so edge lookups
        // need no bounds test of their own.
        if (x < 0 || y < 0 || x >= this.width || y >= this.height) {
            return DungeonTileType.WALL;
        }
        int idx = GridPosition.indexOf(x, y, this.width);
        return DungeonHelper.tileFromByte(this.tiles[idx]);
    }

    @Override
    public final boolean isTileBlocked(int x, int y) {
        // Outside the grid this returns false; inside it reads flag A of the cell byte, the same
        // bit that setTileWalkable writes.
        if (x < 0 || y < 0 || x >= this.width || y >= this.height) {
            return false;
        }
        int idx = GridPosition.indexOf(x, y, this.width);
        return DungeonHelper.isFlagA(this.tiles[idx]);
    }

    @Override
    public final void setTileWalkable(int x, int y, boolean state) {
        // There is no bounds check here: x must lie in 0..width-1 and y in 0..height-1, or the
        // index names another row's cell or falls outside the array.
        int idx = GridPosition.indexOf(x, y, this.width);
        byte oldVal = this.tiles[idx];
        byte newVal = DungeonHelper.withFlagA(oldVal, state);
        // The event is sent only when the byte actually changes, so repeating the current state
        // posts nothing.
        if (newVal != oldVal) {
            this.tiles[idx] = newVal;
            EventBus.send(EffectFactory.createDungeonPosition(this, x, y));
        }
    }

    public final boolean isTileExplored(int x, int y) {
        // Outside the grid this returns false; inside it reads flag B, the bit that
        // setTileExplored writes.
        if (x < 0 || y < 0 || x >= this.width || y >= this.height) {
            return false;
        }
        int idx = GridPosition.indexOf(x, y, this.width);
        return DungeonHelper.isFlagB(this.tiles[idx]);
    }

    @Override
    public final void setTileExplored(int x, int y, boolean state) {
        // Same rules as setTileWalkable, applied to flag B: no bounds check, and an event only on
        // a real change.
        int idx = GridPosition.indexOf(x, y, this.width);
        byte oldVal = this.tiles[idx];
        byte newVal = DungeonHelper.withFlagB(oldVal, state);
        if (newVal != oldVal) {
            this.tiles[idx] = newVal;
            EventBus.send(EffectFactory.createDungeonPosition(this, x, y));
        }
    }

    @Override
    public final List<DungeonEntity> getEntities() {
        // The live list; adding or removing entities through it does not update the per-cell index
        // that the cell lookups use.
        return this.entities;
    }

    @Override
    public final List<DungeonEntity> getEntitiesAt(int x, int y) {
        List<DungeonEntity> cellers = this.entitiesByCell.get(GridPosition.indexOf(x, y, this.width));
        // Returns the cell's live list, or an immutable empty list when nothing is indexed there;
        // adding to the empty one throws UnsupportedOperationException.
        return cellers == null ? Collections.emptyList() : cellers;
    }

    public final List<? extends DungeonEntityView> filterEntitiesAt(int x, int y, Predicate<DungeonEntityView> filter) {
        List<DungeonEntity> cellers = this.entitiesByCell.get(GridPosition.indexOf(x, y, this.width));
        if (cellers == null) {
            return Collections.emptyList();
        }
        // Matches go into a new list sized for the whole cell, but an empty cell returns the
        // shared immutable empty list, so the result is not always writable.
        List<DungeonEntity> results = new ArrayList(cellers.size());
        for (DungeonEntity ent : cellers) {
            if (filter.evaluate(ent)) {
                results.add(ent);
            }
        }
        return results;
    }

    public final DungeonEntity findEntity(DungeonObjectType type) {
        // Linear scan of every entity in load order; the first of the given type wins, or null if
        // there is none.
        for (DungeonEntity ent : this.entities) {
            if (ent.getType() == type) {
                return ent;
            }
        }
        return null;
    }

    @Override
    public final DungeonEntityView findEntityAt(int x, int y, DungeonObjectType type) {
        // Looks only at the entities indexed on this cell, in load order, and returns the first of
        // the given type.
        List<DungeonEntity> cellers = this.entitiesByCell.get(GridPosition.indexOf(x, y, this.width));
        if (cellers == null) {
            return null;
        }
        for (DungeonEntity ent : cellers) {
            if (ent.getType() == type) {
                return ent;
            }
        }
        return null;
    }

    @Override
    public final DungeonEntityView findEntityAtWith(int x, int y, Predicate<DungeonEntityView> filter) {
        // Same cell lookup as findEntityAt, with the predicate choosing the first match.
        List<DungeonEntity> cellers = this.entitiesByCell.get(GridPosition.indexOf(x, y, this.width));
        if (cellers == null) {
            return null;
        }
        for (DungeonEntity ent : cellers) {
            if (filter.evaluate(ent)) {
                return ent;
            }
        }
        return null;
    }

    public final BossProgress getProgress() {
        return this.progress;
    }

    @Override
    public final int getResourceCount(PerkType type) {
        return this.resourceCounts[type.ordinal()];
    }

    @Override
    public final void setResourceCount(PerkType type, int count) {
        this.resourceCounts[type.ordinal()] = count;
    }

    @Override
    public final int getCounter(RoomEffectType type) {
        return this.counterValues[type.ordinal()];
    }

    @Override
    public final void setCounter(RoomEffectType type, int count) {
        this.counterValues[type.ordinal()] = count;
    }

    @Override
    public final int getStamina() {
        return this.stamina;
    }

    @Override
    public final void setStamina(int count) {
        this.stamina = count;
    }

    @Override
    public final int getRoundCount() {
        return this.roundCount;
    }

    @Override
    public final void setRoundCount(int count) {
        this.roundCount = count;
    }

    @Override
    public final int getMoveCount() {
        return this.moveCount;
    }

    @Override
    public final void setMoveCount(int count) {
        this.moveCount = count;
    }

    @Override
    public final int getWaveCount() {
        return this.waveCount;
    }

    @Override
    public final void setWaveCount(int count) {
        this.waveCount = count;
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final void setOpen(boolean state) {
        this.open = state;
    }

    @Override
    public final List<DungeonDisabledSkill> getItems() {
        return this.items;
    }

    @Override
    public final void removeItem(DungeonDisabledSkill item) {
        this.items.remove(item);
    }

    @Override
    public final void addItem(DungeonDisabledSkill item) {
        this.items.add(item);
    }

    @Override
    public final void clearItems() {
        this.items.clear();
    }

    @Override
    public final int getKeyCount(UnitType type) {
        return this.keyCounts.get(type, 0);
    }

    @Override
    public final void setKeyCount(UnitType type, int count) {
        if (count == 0) {
            // ObjectIntMap.remove with default 0 drops the entry; getKeyCount then returns the 0
            // default, so absent and zero read alike.
            this.keyCounts.remove(type, 0);
        } else {
            this.keyCounts.put(type, count);
        }
    }

    @Override
    public final void collectKeys(Array<UnitType> buffer) {
        // Appends to buffer without clearing it, in the map's iteration order; capacity for every
        // key is reserved first.
        buffer.ensureCapacity(this.keyCounts.size);
        Iterator it = this.keyCounts.keys().iterator();
        while (it.hasNext()) {
            buffer.add((UnitType) it.next());
        }
    }

    @Override
    public final void clearKeys() {
        this.keyCounts.clear();
    }

    @Override
    public final int getTokenCount(UnitType type) {
        return this.tokenCounts.get(type, 0);
    }

    @Override
    public final void setTokenCount(UnitType type, int count) {
        if (count == 0) {
            this.tokenCounts.remove(type, 0);
        } else {
            this.tokenCounts.put(type, count);
        }
    }

    @Override
    public final void collectTokens(Array<UnitType> buffer) {
        // Same as collectKeys, applied to the token map.
        buffer.ensureCapacity(this.tokenCounts.size);
        Iterator it = this.tokenCounts.keys().iterator();
        while (it.hasNext()) {
            buffer.add((UnitType) it.next());
        }
    }

    @Override
    public final void clearTokens() {
        this.tokenCounts.clear();
    }

    @Override
    public final boolean isTypeEnabled(UnitType type) {
        return this.enabledTypes.contains(type);
    }

    @Override
    public final void setTypeEnabled(UnitType type, boolean state) {
        if (!state) {
            this.enabledTypes.remove(type);
        } else {
            this.enabledTypes.add(type);
        }
    }

    @Override
    public final List<RoomEffectType> getCounterTypes() {
        return this.counterTypes;
    }

    @Override
    public final void setCounterTypes(List<RoomEffectType> types) {
        this.counterTypes = types;
    }

    public final boolean hasFlag(int index) {
        // Example: setFlag(3, true) on empty flags leaves the value 8, and hasFlag(3) then returns
        // true.
        return (this.flags & (1L << index)) != 0L;
    }

    @Override
    public final void setFlag(int index, boolean state) {
        if (state) {
            this.flags |= 1L << index;
        } else {
            // Clears only the one bit; the other indexes keep their state.
            this.flags &= ~(1L << index);
        }
    }

    @Override
    public final void clearFlags() {
        this.flags = 0;
    }

    @Override
    public final int getDifficultyLevel() {
        return this.difficultyLevel;
    }

    @Override
    public final void setDifficultyLevel(int difficultyLevel) {
        // The increase test runs before the field is overwritten. Only a rise calls
        // DungeonHelper.refreshVisibility with the user and guild from SupportUtils.game; for
        // example, 2 to 3 refreshes, while 3 to 3 or 3 to 1 only stores the value.
        boolean leveledUp = this.difficultyLevel < difficultyLevel;
        this.difficultyLevel = difficultyLevel;
        if (leveledUp) {
            DungeonHelper.refreshVisibility(this, SupportUtils.game.getUser(), SupportUtils.game.getGuild());
        }
    }

    @Override
    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public final void markStarted(boolean newState) {
        this.started = true;
    }

    @Override
    public final boolean isCompleted() {
        return this.completed;
    }

    @Override
    public final void markCompleted(boolean newState) {
        this.completed = true;
    }

    @Override
    public final boolean isRevealed() {
        return this.revealed;
    }

    @Override
    public final void reveal(boolean needSpell) {
        // Sets the flag, then posts one cell event per grid cell, column by column; a 12 by 10
        // floor sends 120 events.
        this.revealed = true;
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                EventBus.send(EffectFactory.createDungeonPosition(this, x, y));
            }
        }
    }

    public final List<PerkType> getRewardTypes() {
        return this.rewardTypes;
    }

    public final PerkType getRewardType() {
        return this.rewardType;
    }

    @Override
    public final void setRewards(List<PerkType> typePool, PerkType upgradeType) {
        // Both values are stored as given, with no copy of the list.
        this.rewardTypes = typePool;
        this.rewardType = upgradeType;
    }

    @Override
    public final int getTimesCleared(UnitType type) {
        return this.timesCleared.get(type, 0);
    }

    @Override
    public final void setTimesCleared(UnitType type, int count) {
        if (count == 0) {
            this.timesCleared.remove(type, 0);
        } else {
            this.timesCleared.put(type, count);
        }
    }

    @Override
    public final UnitType getBossType() {
        return this.bossType;
    }

    @Override
    public final ModeDifficulty getDifficulty() {
        return this.difficulty;
    }

    @Override
    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Override
    public final void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    @Override
    public final boolean isCleared() {
        return this.cleared;
    }

    @Override
    public final void markCleared(boolean newState) {
        this.cleared = true;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final void setLocked(boolean state) {
        this.locked = state;
    }

    @Override
    public final DungeonGraph getClientView() {
        // Built from this instance on the first call; later calls return the same graph object,
        // even after tile edits.
        if (this.clientView == null) {
            this.clientView = new DungeonGraph(this);
        }
        return this.clientView;
    }

    @Override
    public final IBossDungeonStats getBossStats(UnitType type) {
        // A type with no record gets a blank one that is stored, so later calls return the same
        // object and its edits persist on this floor.
        BossDungeonStats bossStats = this.bossStats.get(type);
        if (bossStats == null) {
            bossStats = new BossDungeonStats(new BossDungeonStatData());
            this.bossStats.put(type, bossStats);
        }
        return bossStats;
    }

    @Override
    public final BossProgressView getProgressView() {
        return this.progress;
    }

    public final int getPlayerX() {
        // The player position is the start position object: setPlayerPosition also moves what
        // getStartX and getStartY return, and setStart moves the player.
        return this.startPosition.x;
    }

    public final int getPlayerY() {
        return this.startPosition.y;
    }

    public final void setPlayerPosition(int x, int y) {
        this.startPosition.set(x, y);
    }

    /**
     * Shrine effects never taken read as 0 stacks.
     */
    public final int getShrineStacks(PerkType effect) {
        // Same array slot as getResourceCount, so shrine stacks and resource counts are one value
        // per PerkType.
        return this.getResourceCount(effect);
    }

    public final void setShrineStacks(PerkType effect, int stacks) {
        this.setResourceCount(effect, stacks);
    }

    /**
     * Well effects never drunk read as 0 stacks.
     */
    public final int getWellStacks(RoomEffectType effect) {
        // Same slot as getCounter, so there is one value per RoomEffectType.
        return this.getCounter(effect);
    }

    public final void setWellStacks(RoomEffectType effect, int stacks) {
        this.setCounter(effect, stacks);
    }

    public final int getTrapImmunity() {
        // Stored in roundCount, so getRoundCount and setRoundCount see the same number.
        return this.roundCount;
    }

    public final void setTrapImmunity(int count) {
        this.roundCount = count;
    }

    public final int getIdentifyElixirs() {
        // Stored in waveCount, shared with getWaveCount and setWaveCount.
        return this.waveCount;
    }

    public final void setIdentifyElixirs(int count) {
        this.waveCount = count;
    }

    public final int getMapReveals() {
        // Stored in moveCount, shared with getMoveCount and setMoveCount.
        return this.moveCount;
    }

    public final void setMapReveals(int count) {
        this.moveCount = count;
    }

    public final List<RoomEffectType> getWellEffects() {
        // The same list as getCounterTypes; setWellEffects and setCounterTypes replace the one
        // field.
        return this.counterTypes;
    }

    public final void setWellEffects(List<RoomEffectType> effects) {
        this.counterTypes = effects;
    }

    /**
     * Marks the well with the given index as identified (or not).
     */
    public final void setWellIdentified(int wellIndex, boolean state) {
        // Both branches act on bit wellIndex of the shared flags, as setFlag does, so isWellKnown,
        // hasFlag and clearWellIdentification all see the change.
        if (state) {
            this.setFlag(wellIndex, true);
        } else {
            this.flags &= ~(1L << wellIndex);
        }
    }

    /**
     * Whether the well with the given index has been identified (drunk from or shown by an
     * identify elixir).
     */
    public final boolean isWellKnown(int wellIndex) {
        return this.hasFlag(wellIndex);
    }

    public final void clearWellIdentification() {
        // Zeroes all 64 flag bits, including any bits set through setFlag.
        this.clearFlags();
    }

    public final boolean areWellsIdentified() {
        // Stored in open, shared with isOpen and setOpen.
        return this.open;
    }

    public final void setWellsIdentified(boolean state) {
        this.open = state;
    }

    public final boolean hasDeathShield(UnitType type) {
        // Shares enabledTypes with isTypeEnabled and setTypeEnabled.
        return this.enabledTypes.contains(type);
    }

    public final void setDeathShield(UnitType type, boolean state) {
        if (state) {
            this.enabledTypes.add(type);
        } else {
            this.enabledTypes.remove(type);
        }
    }

    public final int getCripplingCurse(UnitType type) {
        // Stored in tokenCounts, so it is the same count as getTokenCount; the setter below drops
        // zero entries the same way.
        return this.tokenCounts.get(type, 0);
    }

    public final void setCripplingCurse(UnitType type, int count) {
        if (count == 0) {
            this.tokenCounts.remove(type, 0);
        } else {
            this.tokenCounts.put(type, count);
        }
    }

    public final void clearCripplingCurses() {
        this.tokenCounts.clear();
    }

    public final void getCrippledUnits(Array<UnitType> buffer) {
        // Same work as collectTokens: appends without clearing the buffer.
        buffer.ensureCapacity(this.tokenCounts.size);
        Iterator it = this.tokenCounts.keys().iterator();
        while (it.hasNext()) {
            buffer.add((UnitType) it.next());
        }
    }

    public final int getEnergyDrain(UnitType type) {
        // Stored in keyCounts, so it is the same count as getKeyCount.
        return this.keyCounts.get(type, 0);
    }

    public final void setEnergyDrain(UnitType type, int count) {
        if (count == 0) {
            this.keyCounts.remove(type, 0);
        } else {
            this.keyCounts.put(type, count);
        }
    }

    public final void clearEnergyDrains() {
        this.keyCounts.clear();
    }

    public final void getDrainedUnits(Array<UnitType> buffer) {
        // Same work as collectKeys.
        buffer.ensureCapacity(this.keyCounts.size);
        Iterator it = this.keyCounts.keys().iterator();
        while (it.hasNext()) {
            buffer.add((UnitType) it.next());
        }
    }

    /**
     * Absent units read as 0, meaning no timed debuff.
     */
    public final int getDebuffBits(UnitType type) {
        // Stored in timesCleared, shared with getTimesCleared and setTimesCleared.
        return this.timesCleared.get(type, 0);
    }

    public final void setDebuffBits(UnitType type, int bits) {
        // Same zero-removal rule as the other per-unit counts.
        if (bits == 0) {
            this.timesCleared.remove(type, 0);
        } else {
            this.timesCleared.put(type, bits);
        }
    }

    /** Set by the light well: moving into rooms costs no light. */
    public final boolean isLit() {
        // Stored in started, the field that isStarted and markStarted use.
        return this.started;
    }

    public final void setLit(boolean state) {
        this.started = state;
    }

    /** Set by the darkness well, which also hides every cell. */
    public final boolean isDark() {
        // Stored in completed, shared with isCompleted and markCompleted.
        return this.completed;
    }

    public final void setDark(boolean state) {
        this.completed = state;
    }

    /** Set by the double drops well. */
    public final boolean hasDoubleDrops() {
        // Stored in cleared, shared with isCleared and markCleared.
        return this.cleared;
    }

    public final void setDoubleDrops(boolean state) {
        this.cleared = state;
    }

    /** Set by the heightened trap sense well. */
    public final boolean hasHeightenedTrapSense() {
        // Stored in revealed, so reveal() also turns this on, and isRevealed reads it.
        return this.revealed;
    }

    public final void setHeightenedTrapSense(boolean state) {
        this.revealed = state;
    }

    /** Set by the trap disarm well until the next trap is resolved. */
    public final boolean isTrapDisarmActive() {
        // Stored in locked; the setter goes through setLocked.
        return this.locked;
    }

    public final void setTrapDisarmActive(boolean state) {
        this.setLocked(state);
    }

    /** Scout wells drunk on this floor; each adds sight. */
    public final int getScoutCount() {
        // Stored in difficultyLevel, shared with getDifficultyLevel.
        return this.difficultyLevel;
    }

    public final void setScoutCount(int count) {
        // Goes through setDifficultyLevel, so a rise such as 1 to 2 triggers the visibility
        // refresh, while 2 to 0 does not.
        this.setDifficultyLevel(count);
    }

    /** Paid revives used on this floor; the revive cost rises with it. */
    public final int getReviveCount() {
        return this.reviveCount;
    }

    public final void setReviveCount(int count) {
        // Only this setter changes the value after construction.
        this.reviveCount = count;
    }
}
