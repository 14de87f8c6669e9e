/*
 * Debug helpers that write straight into a Player's heroes, gear stars, timers, resources,
 * campaign counters and dungeon progress. Methods aimed at one hero look it up by unit type and
 * return without changes when that hero is absent. The static methods keep no state of their own.
 * An instance instead wraps another Network, passes execute calls through, and turns a
 * precondition-failed result into a thrown exception.
 */
package com.prirevik.voxelgo.game;

import com.helpshift.common.core.network.Network;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.go_ui.ItemGroup;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Local debug commands.
 */
public class DebugCommands implements Network {

    /**
     * Adds slot-one gear to every hero that has a gear tier, raising the hero to orange rarity first.
     */
    public static void maxOutGear(Player player) {
        for (Hero hero : player.getHeroes()) {
            for (BaseIndex baseIndex : BaseIndex.getValues()) {
                HeroType gearSlotTier = EpicGearStats.getSlotTier(hero.getUnitType());
                // Heroes whose unit type maps to the DEFAULT tier are skipped, so only heroes with
                // a gear tier are raised or equipped.
                if (gearSlotTier == HeroType.DEFAULT) {
                    continue;
                }

                // The rarity comparison uses enum order, so any tier declared before ORANGE counts
                // as lower and is reset up to ORANGE.
                if (hero.getRarity().ordinal() < RarityTier.ORANGE.ordinal()) {
                    HeroRosterSync.resetHeroToRarity(hero, RarityTier.ORANGE);
                }
                if (hero.getItem(baseIndex) == null) {
                    hero.equipItem(BaseIndex.ONE, gearSlotTier, 60, 1);
                }
            }
        }
    }

    /**
     * Looks up the hero's slot-one gear and adds or removes the rank's stat numTimes, depending on
     * bApply. It returns quietly when the hero or that gear is missing.
     */
    public static void applyGearStatBonus(Player player, UnitType unit, GearRank rank, int numTimes, boolean bApply) throws ClientErrorException {
        Hero h = player.getHero(unit);
        if (h == null) {
            return;
        }
        EpicGear gear = h.getItem(BaseIndex.ONE);
        if (gear == null) {
            return;
        }
        if (bApply) {
            BlacksmithAvailability.addGearStat(player, gear, rank, numTimes, false);
        } else {
            BlacksmithAvailability.removeGearStat(player, gear, rank, numTimes, false);
        }
    }

    public static void setGearStatSource(Player player, UnitType unit, GearRank rank, BonusType type) {
        Hero h = player.getHero(unit);
        if (h == null) {
            return;
        }
        // The stat source is recorded on the hero before the gear is fetched, so it is set even
        // when slot one turns out to be empty.
        h.setItemStat(BaseIndex.ONE, rank, type);
        EpicGear gear = h.getItem(BaseIndex.ONE);
        if (gear == null) {
            return;
        }
        // Red, blue and purple bonuses split the rank's star capacity between amount and cap. For
        // example, capacity 10 gives red 10/0, blue 0/10 and purple 5/5. Any other bonus type
        // clears both to zero.
        if (EpicGearStats.getStarRedBonus(rank) == type) {
            gear.setAmount(rank, EpicGearStats.getStarCapacity(rank));
            gear.setCap(rank, 0L);
        } else if (EpicGearStats.getStarBlueBonus(rank) == type) {
            gear.setAmount(rank, 0L);
            gear.setCap(rank, EpicGearStats.getStarCapacity(rank));
        } else if (EpicGearStats.getStarPurpleBonus(rank) == type) {
            // Integer division rounds down, so an odd capacity such as 9 gives 4 and 4, one short
            // of the full capacity.
            gear.setAmount(rank, EpicGearStats.getStarCapacity(rank)/2);
            gear.setCap(rank, EpicGearStats.getStarCapacity(rank)/2);
        } else {
            gear.setAmount(rank, 0L);
            gear.setCap(rank, 0L);
        }
    }

    /**
     * Sets the gear level in the given slot, but only for heroes whose unit type has a gear tier.
     */
    public static void setGearLevel(Player player, UnitType unit, BaseIndex index, int level) {
        Hero h = player.getHero(unit);
        if (h == null) {
            return;
        }
        HeroType gearSlotTier = EpicGearStats.getSlotTier(h.getUnitType());
        if (gearSlotTier != HeroType.DEFAULT) {
            h.setItemLevel(index, level);
        }
    }

    /**
     * Moves the dungeon rest (favor) timer back by amount milliseconds, so the next rest comes sooner
     */
    public static void reduceDungeonRest(Player player, long amount) {
        long dungeonRest = player.getResourceTimer(ResourceType.DUNGEON_REST);
        // Plain subtraction: a timer of 10000 reduced by 3000 becomes 7000. A negative amount
        // pushes the timer forward.
        player.setResourceTimer(ResourceType.DUNGEON_REST, dungeonRest - amount);
    }

    /**
     * Adds slot-one gear to the hero when the given slot is empty, raising the hero to orange rarity first.
     */
    public static void unlockGearSlot(Player player, UnitType unit, BaseIndex index) {
        Hero h = player.getHero(unit);
        if (h == null) {
            return;
        }
        HeroType gearSlotTier = EpicGearStats.getSlotTier(h.getUnitType());
        if (gearSlotTier != HeroType.DEFAULT) {
            if (h.getRarity().ordinal() < RarityTier.ORANGE.ordinal()) {
                HeroRosterSync.resetHeroToRarity(h, RarityTier.ORANGE);
            }
            if (h.getItem(index) == null) {
                h.equipItem(BaseIndex.ONE, gearSlotTier, 60, 1);
            }
        }
    }

    public static void resetDailyState(Player player) {
        // Daily limits are reset first; the lines below then add one gold and one silver chest on
        // top of the current counts.
        DailyLimits.resetDailyLimits(player, true);

        player.setResource(ResourceType.GOLD_CHEST, player.getResource(ResourceType.GOLD_CHEST) + 1L);
        player.setResource(ResourceType.SILVER_CHEST, player.getResource(ResourceType.SILVER_CHEST) + 1L);

        if (WelcomeWeek.getCooldownRemaining(player) > 0L) {
            // Sets the last reward time to one day before the server's now, and only while a
            // cooldown is still running.
            player.setTimestamp(TimestampKey.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow() - TimeUtil.DAY_MILLIS);
        }
        if (SupportUtils.hasClaimedGuildCheckin(player, TimeUtil.serverNow())) {
            // Moves the stored check-in time back by one day, and only when the check-in for the
            // current server time counts as claimed.
            player.setTimestamp(TimestampKey.LAST_GUILD_CHECKIN, player.getTimestamp(TimestampKey.LAST_GUILD_CHECKIN) -  TimeUtil.DAY_MILLIS);
        }
    }



    public static void resetItemCounts(Player player) {
        // The entries are copied out first so that setItemCount runs after the loop over the
        // player's entries has ended. Writing during that loop could fail if the entries are a
        // live view of the map.
        List<Map.Entry<LootItemKind, Integer>> itemlist = new LinkedList<>();
        for (Map.Entry<LootItemKind, Integer> pair : player.getItemEntries()) {
            itemlist.add(pair);
        }
        for (Map.Entry<LootItemKind, Integer> item : itemlist) {
            player.setItemCount(item.getKey(), 0);
        }
    }

    /**
     * Chapters 0 to numChapters-1 are filled; numChapters 0 or less does nothing.
     */
    public static void completeCampaignStages(Player player, BattleMode mode, int numChapters) {
        for (int i = 0; i < numChapters; i++) {
            for (int j = 0; j <= CampaignStats.getMaxLevelCount(); j++) {
                // Only elite mode checks whether a level is valid; other modes touch every index
                // the loop reaches.
                if (mode == BattleMode.CAMPAIGN_ELITE && !CampaignManager.isValidLevel(mode, i, j)) {
                    continue;
                }
                Counter counter = player.getCounter(mode, i, j);
                // Only untouched stages, those with rank 0, are set to 3/3/3, so stages already
                // played keep their results. The timestamp uses the device clock, not
                // TimeUtil.serverNow.
                if (counter.getRank() == 0) {
                    counter.setLevel(3);
                    counter.setRank(3);
                    counter.setScore(3);
                    counter.setTimestamp(System.currentTimeMillis());
                }
            }
        }
    }

    public static void grantItemFromMessage(Player player, Map<ClientEventParam, String> clientEvent) {
        String debugItemType = clientEvent.get(ClientEventParam.TYPE);
        // Integer.parseInt throws NumberFormatException when COUNT is missing or not a whole
        // number, and nothing is granted in that case.
        int debugItemCount = Integer.parseInt(clientEvent.get(ClientEventParam.COUNT));
        boolean assigned = false;
        // The name is looked up in the primary names first and then in the secondary names. A
        // primary match sets the value and a secondary match adds to it; the first match stops the
        // search.
        for (String name : player.getPrimaryNames()) {
            if (name.equals(debugItemType)) {
                player.setNamedValue(debugItemType, debugItemCount);
                assigned = true;
                break;
            }
        }
        if (!assigned) {
            for (String name : player.getSecondaryNames()) {
                if (name.equals(debugItemType)) {
                    player.addNamedValue(debugItemType, debugItemCount);
                    assigned = true;
                    break;
                }
            }
        }
        if (!assigned) {
            player.setNamedValue(debugItemType, debugItemCount);
            player.addNamedValue(debugItemType, debugItemCount);
        }
    }

    public static void unlockDungeonBosses(Player player) {
        BattleMode mode = BattleMode.DUNGEON_BOSS;

        // Grants one item of kind O when the player lacks endless dungeon access; the source label
        // is "debug".
        if (!DungeonHelper.hasEndlessDungeonAccess(player)) {
            ResourceHelper.grantItem(player, LootItemKind.O, 1, false, "debug");
        }

        UnitType[] values = UnitType.getValues();
        for (UnitType type : values) {
            if (UnitStats.isBoss(type)) {
                if (DungeonHelper.isUnlockedBossDungeon(type)) {
                    int floor = DungeonHelper.getBossDungeonIndex(type);
                    // An index of -1 means the boss has no dungeon floor. A recorded completion
                    // count is kept and is only raised from 0 to 1.
                    if (floor != -1 && player.getQuestCompletions(floor) == 0) {
                        player.setQuestCompletions(floor, 1);
                    }
                    if (!DungeonHelper.isBossDungeonUnlocked(player, type)) {
                        // Sets the endless level to the depth that unlocks this boss at difficulty
                        // ONE. Each locked boss overwrites the level in turn, so the last one in
                        // UnitType order wins.
                        player.setEndlessLevel(DungeonHelper.getBossUnlockDepth(type, ModeDifficulty.ONE));
                    }
                }
            }
        }

        // One hundred boss keys are added on every call, whatever the unlock state.
        ResourceHelper.earnResource(player, ResourceType.DUNGEON_BOSS_KEY, 100L, false, "debug");

    }

    /**
     * Every execute call is forwarded to this backend; it is set once in the constructor.
     */
    private final Network delegate;
    public DebugCommands(Network backend) {
        delegate = backend;
    }
    @Override
    public ItemGroup execute(WelcomeWeek viewContext) {
        ItemGroup group = delegate.execute(viewContext);
        // A group whose id equals HTTP status 412 (Precondition Failed) is turned into an
        // exception instead of being returned. Any other group passes through unchanged.
        if (group.id == com.helpshift.sync.network.http.HttpStatusCodes.PRECONDITION_FAILED.intValue()) {
            throw com.helpshift.errors.HelpshiftException.wrap(null, com.helpshift.errors.ApiErrorType.USER_PRE_CONDITION_FAILED);
        }
        return group;
    }
}
