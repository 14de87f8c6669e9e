/*
 * Loads each Unlockable's team-level requirement from unlockables.tab and decides whether a player
 * has unlocked a feature, a mode or a chapter id. The singleton's constructor starts the load,
 * onSizes creates the instance map, and applyValue stores one level per row. isUnlockedFor
 * compares the stored level with the player's raw team level, except for the two dungeon
 * unlockables, which DungeonHelper decides. isUnlockedForId and isModeUnlocked first turn an id or
 * a battle mode into an Unlockable, then defer to isUnlockedFor.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Unlockables extends VGOGeneralStats {

    private static Unlockables INSTANCE = new Unlockables();
    /**
     * Declared after INSTANCE, so in static-initialization order the list already holds the loaded
     * singleton. getAll returns this fixed-size list.
     */
    private static final List<? extends GeneralStats<?, ?>> ALL = Arrays.<GeneralStats<?, ?>>asList(INSTANCE);

    enum Col {
        TEAM_LEVEL_REQ(0);

        Col(int column) {}
    }

    private Map<Unlockable, Integer> levelByUnlockable;

    public static Collection<? extends GeneralStats<?, ?>> getAll() {
        return ALL;
    }

    @Override
    protected final void applyValue(Object key, Object col, String value) {
        Unlockable unlockable = (Unlockable) key;
        Col column = (Col) col;

        switch (column) {
            case TEAM_LEVEL_REQ:
                // 1 is passed as the fallback to parseIntOr.
                levelByUnlockable.put(unlockable, StringParser.parseIntOr(value, 1));
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        levelByUnlockable = new EnumMap<Unlockable, Integer>(Unlockable.class);
    }

    @Override
    protected final void reportUnknownRow(String key, String value) {
        // Rows named MAP, or starting with BANNER_, are accepted silently; any other unknown row
        // goes on to the parent's report.
        if (!value.startsWith("BANNER_")) {
            switch (value) {
            case "MAP":
                break;
            default:
                super.reportUnknownRow(key, value);
                break;
            }
        }
    }

    private Unlockables() {
        super(new EnumKeyMap<>(Unlockable.class), new EnumKeyMap<>(Col.class));
        this.loadWithDefaultSource("unlockables.tab");
    }

    public static int getLevelRequirement(Unlockable unlockable) {
        // A constant with no row reports 0, so isUnlockedFor treats it as open to any player whose
        // raw team level is 0 or more.
        return INSTANCE.levelByUnlockable.containsKey(unlockable) ? INSTANCE.levelByUnlockable.get(unlockable) : 0;
    }

    /** Returns which unlockable represents this merchant. */
    public static Unlockable forMerchantType(MerchantType merchantType) {
        Unlockable ret;
        switch (merchantType) {
            case CRYPT:
                ret = Unlockable.GUILDS;
                break;
            case BATTLE_ARENA:
                ret = Unlockable.BATTLE_ARENA;
                break;
            case EXPEDITION:
                ret = Unlockable.EXPEDITION;
                break;
            case PEDDLER:
                ret = Unlockable.PEDDLER;
                break;
            case BLACK_MARKET:
                ret = Unlockable.BLACK_MARKET;
                break;
            case ROYAL_TOURNAMENT:
                ret = Unlockable.ROYAL_TOURNAMENT;
                break;
            case WAR_SHOP:
                ret = Unlockable.GUILD_WAR;
                break;
            default:
                ret = Unlockable.TRADER;
                break;
        }
        return ret;
    }

    /**
     * Checks if the given Unlockable has been "Unlocked" for the given player's profile
     */
    public static boolean isUnlockedFor(Unlockable unlockable, Player profile) {
        // The first unit type that is a boss, has an unlocked boss dungeon and is unlocked for
        // this player decides the answer. The result is whether the endless depth reaches that
        // boss's difficulty-ONE requirement, and later bosses are not checked. With no such unit,
        // the answer is false.
        if (unlockable == Unlockable.DUNGEON_BOSS) {
            for (UnitType unitType : UnitType.getValues()) {
                if (UnitStats.isBoss(unitType) && DungeonHelper.isUnlockedBossDungeon(unitType)
                        && DungeonHelper.isBossDungeonUnlocked(profile, unitType)) {
                    return DungeonHelper.getEndlessDepth(profile) >= DungeonStats.getBossLevelRequirement(unitType, ModeDifficulty.ONE);
                }
            }
            return false;
        } else if (unlockable == Unlockable.DUNGEON_EPIC) {
            return !DungeonHelper.isModeLocked(profile, BattleMode.DUNGEON_EPIC);
        }
        // Every other constant ends here; null gives false before the profile is read.
        return (unlockable != null) && (profile.getTeamLevelRaw() >= getLevelRequirement(unlockable));
    }

    /**
     * Returns true if the unlockable with this id is unlocked for the player; id 0 is always unlocked.
     */
    public static boolean isUnlockedForId(Player profile, int id) {
        boolean result;
        // Id 3, for example, resolves to CHAPTER_4 and then goes through the usual team-level
        // check. An id no constant carries gives false.
        switch (id) {
        case 0:
            result = true;
            break;
        default:
            Unlockable unlockAttempt = Unlockable.fromRequiredLevel(id);
            result = unlockAttempt == null ? false : isUnlockedFor(unlockAttempt, profile);
        }
        return result;
    }

    public static boolean isModeUnlocked(Player profile, BattleMode mode, ModeDifficulty difficulty) {
        Unlockable merchantUnlock = Unlockable.forGameModeDifficulty(mode, difficulty);
        // A mode with no matching Unlockable counts as locked.
        return merchantUnlock == null ? false : isUnlockedFor(merchantUnlock, profile);
    }
}
