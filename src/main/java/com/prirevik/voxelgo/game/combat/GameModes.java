package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import app.SupportUtils;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats$MountainModeStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Contains data and utility functions for DifficultyModes (Challenges, Mountain, etc).
 */
public class GameModes {

    /**
     * One minute expressed in milliseconds (60000).
     */
    private static final long COOLDOWN = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    /** Gets the stats for a challenge gameplay mode */
    public static DifficultyModeStats<?> getStats(BattleMode mode) {
        // Only modes listed here have stats; every other helper that calls this throws for any
        // other mode.
        switch (mode) {
        case CHALLENGES_FINESSE:
            return ChallengesStats.finesseMode;
        case CHALLENGES_FOCUS:
            return ChallengesStats.focusMode;
        case CHALLENGES_FURY:
            return ChallengesStats.furyMode;
        case CHALLENGES_MAGIC_DAMAGE:
            return ChallengesStats.magicMode;
        case CHALLENGES_PHYSICAL_DAMAGE:
            return ChallengesStats.physicalMode;
        case MOUNTAIN_CAVES:
            return MountainStats.caves;
        case MOUNTAIN_SUMMIT:
            return MountainStats.summit;
        default:
            // Callers such as getFixedCount rely on this throw to reject modes without stats.
            throw new IllegalArgumentException("Invalid difficulty mode: " + mode.name());
        }
    }

    /** Returns what environment the indicated BattleMode uses */
    public static BattleMapType createSession(Player player, BattleMode battleMode, ModeDifficulty difficulty) {
        // The environment is rolled from the mode's stats, so the same inputs may give different
        // environments.
        return getStats(battleMode).rollEnvironment(player, difficulty);
    }

    /**
     * Gets how many simulations a particular BattleMode should generate
     */
    public static int getFixedCount(BattleMode battleMode) {
        // Rejects modes without stats; the count itself is fixed
        getStats(battleMode);
        return 2;
    }

    /** Returns some simulations which would satisfy the given BattleMode */
    public static Formation createSimulation(Player player, BattleMode battleMode, ModeDifficulty starLevel, int index) {
        return getStats(battleMode).rollDrops(player, starLevel, index);
    }

    /** Returns how many rewards you can get from the given BattleMode */
    public static int getRewardTotal(BattleMode battleMode, ModeDifficulty starLevel) {
        return getStats(battleMode).getBonus(starLevel);
    }

    /** Returns what objects are given by the satisfied BattleMode */
    public static Collection<ObjectFilter> getRewardObjects(Player player, BattleMode battleMode, ModeDifficulty starLevel,
        EventBonusManager eventBonuses) {
        return getStats(battleMode).createBattle(player, starLevel, eventBonuses).getDisplayRewards();
    }

    /**
     * Returns which day slots refer to a given battle mode.
     */
    public static IntSet getOpenSlots(BattleMode battleMode) {

        DifficultyModeStats<?> stats = getStats(battleMode);
        return stats.getLevelSet();
    }
    
    /** Returns whether an BattleMode is available today */
    public static boolean isAvailable(BattleMode type, Player player, EventBonusManager eventBonuses) {
        // An event that opens the mode overrides the weekly day schedule.
        if (eventBonuses.isEnabledFor(type)) {
            return true;
        }
        // Day numbers run 1 to 7, matching the ranges scanned by the slot search loops.
        int day = TimeUtil.getDayOfWeek(player);
        DifficultyModeStats<?> stats = getStats(type);
        // Availability is membership of today's day number in the mode's level set.
        return stats.getLevelSet().contains(day);
    }

    /**
     * Returns the next (or current) day when the battle mode is available. If it is never open,
     * returns 0.
     */
    public static int findFirstOpenSlot(BattleMode battleMode, Player player) {
        int currentDay = TimeUtil.getDayOfWeek(player);
        // First scan from today through day 7, so today counts if it is open.
        for (int i=currentDay; i<8; i++) {
            if (getStats(battleMode).getLevelSet().contains(i)) {
                return i;
            }
        }
        // Wrap around to the start of the week; this also covers days before today.
        for (int i=1; i<8; i++) {
            if (getStats(battleMode).getLevelSet().contains(i)) {
                return i;
            }
        }
        // Zero means no day from 1 to 7 is in the level set.
        return 0;
    }
    
    /**
     * Returns the difference between the current day and the next (or current) day when the battle mode is available. If it is never open,
     * returns 0.
     */
    public static int getSlotOffset(BattleMode battleMode, Player player) {
        int currentDay = TimeUtil.getDayOfWeek(player);
        for (int i=currentDay; i<8; i++) {
            if (getStats(battleMode).getLevelSet().contains(i)) {
                // Same-week match; 0 when the mode is open today.
                return i - currentDay;
            }
        }
        for (int i=1; i<8; i++) {
            if (getStats(battleMode).getLevelSet().contains(i)) {
                // Next-week match. Example: today 6, open only on day 2, gives 2 + 7 - 6 = 3 days.
                return (i + 7) - currentDay;
            }
        }
        // Zero is also returned for a mode open today, so callers cannot tell that apart from
        // never open.
        return 0;
    }
    
    /**
     * Picks the best {@link BattleMode} to play.
     * 
     * This method sorts the given {@link BattleMode}s using the following criteria:
     * <ol>
     *  <li> If a mode is available, it ranks above unavailable modes.
     *  <li> If both are unavailable, whichever opens sooner ranks higher.
     *  <li> If both are available, a mode on cooldown ranks lower; if both are on cooldown, the one whose cooldown ends first ranks higher.
     *  <li> If neither has a cooldown, whichever has the most plays remaining ranks higher.
     *  <li> Otherwise, sort by enum order.
     * </ol> 
     * 
     * @param player The player to use for finding available play types.
     * @param types  Collection of possible modes to play.
     * @param state  Event bonuses used when checking availability and remaining plays.
     * @return       The best {@link BattleMode} to play, or null if {@code types} is empty.
     */
    public static BattleMode pickBestMode(final Player player, final Collection<BattleMode> types, final EventBonusManager state) {

        // An empty collection gives null rather than throwing.
        if (types.isEmpty()) {
            return null;
        }

        // One timestamp for the whole sort keeps every comparison on the same cooldown cutoff.
        final long now = TimeUtil.serverNow();

        // The caller's collection is copied so it is never reordered.
        ArrayList<BattleMode> slots = new ArrayList<>(types);
        Collections.sort(slots, new ModeComparator(player, state, now));
        return slots.get(0);
    }

    /** Returns how a player can earn a pass to an BattleMode */
    public static com.prirevik.voxelgo.game.data.misc.BonusType getUnlockType(BattleMode mode, ModeDifficulty starLevel) {
        return getStats(mode).getAvailability();
    }

    /**
     * Maps a network {@link LineupType} to a {@link BattleMode}
     */
    public static BattleMode fromNetworkType(LineupType type) {

        // Magic and physical slot names map to the _DAMAGE modes; anything else gives null.
        switch (type) {
        case CHALLENGES_FINESSE:
            return BattleMode.CHALLENGES_FINESSE;
        case CHALLENGES_FOCUS:
            return BattleMode.CHALLENGES_FOCUS;
        case CHALLENGES_FURY:
            return BattleMode.CHALLENGES_FURY;
        case MOUNTAIN_CAVES:
            return BattleMode.MOUNTAIN_CAVES;
        case MOUNTAIN_SUMMIT:
            return BattleMode.MOUNTAIN_SUMMIT;
        case CHALLENGES_MAGIC:
            return BattleMode.CHALLENGES_MAGIC_DAMAGE;
        case CHALLENGES_PHYSICAL:
            return BattleMode.CHALLENGES_PHYSICAL_DAMAGE;
        default:
            return null;
        }
    }

    public static LineupType getNetworkType(BattleMode battleMode) {
        return getStats(battleMode).getRequirement();
    }
    
    /**
     * Gets a displayable string representing the given {@link BattleMode}.
     */
    public static CharSequence getLabel(BattleMode battleMode) {

        switch (battleMode) {
        case CHALLENGES_FINESSE:
            return UiResources.finesseTitle;
        case CHALLENGES_FOCUS:
            return UiResources.focusTitle;
        case CHALLENGES_FURY:
            return UiResources.furyTitle;
        case CHALLENGES_MAGIC_DAMAGE:
            // Both damage challenges share the red-rarity name as their label.
            return DisplayStringUtil.unitRarityName(RarityTier.RED);
        case CHALLENGES_PHYSICAL_DAMAGE:
            return DisplayStringUtil.unitRarityName(RarityTier.RED);
        default:
            // Modes without a label, such as the mountain floors, get an empty string.
            return "";
        }
    }

    /** Returns a ValueFilter to denote heroes to use for a specific BattleMode */
    @SuppressWarnings("unchecked")
    public static <H extends Hero> com.helpshift.util.ValueFilter<H> createFilter(BattleMode mode) {
        switch (mode) {
        case CHALLENGES_FINESSE:
            return (com.helpshift.util.ValueFilter<H>) new FinesseFilter();
        case CHALLENGES_FOCUS:
            return (com.helpshift.util.ValueFilter<H>) new FocusFilter();
        case CHALLENGES_FURY:
            return (com.helpshift.util.ValueFilter<H>) new FuryFilter();
        case CHALLENGES_MAGIC_DAMAGE:
            return (com.helpshift.util.ValueFilter<H>) new RedMagicFilter();
        case CHALLENGES_PHYSICAL_DAMAGE:
            return (com.helpshift.util.ValueFilter<H>) new RedPhysicalFilter();
        default:
            // Modes without a hero filter, such as the mountain floors, get null.
            return null;
        }
    }

    /** Returns whether a player's team is sufficient to have access to an BattleMode */
    public static boolean isUnlockedAtTeamLevel(BattleMode battleMode, ModeDifficulty starLevel) {
        // A mode and tier pair with no unlock feature is treated as never unlocked.
        UnlockFeature feature = UnlockFeature.fromFeatureTier(battleMode, starLevel);
        if (feature == null) {
            return false;
        }
        // Compared with the effective maximum team level, not with any player's level.
        return UnlockableStats.getRequirement(feature) <= TeamLevelStats.getEffectiveMaxLevel();

    }

    /**
     * Gets the player attribute key that is incremented every time the player runs this
     * {@link BattleMode}.
     *
     * @return Key string or null.
     */
    public static String getPlayCounterKey(BattleMode battleMode) {
        return getStats(battleMode).getTitle();
    }

    /**
     * Gets the player attribute key that is incremented every time the player resets this
     * {@link BattleMode}.
     *
     * @return Key string or null.
     */
    public static String getResetCounterKey(BattleMode battleMode) {
        return getStats(battleMode).getSubtitle();
    }

    /** Tallies how many times an BattleMode has been reset by a player today */
    public static int getResetCount(Player player, BattleMode battleMode) {
        return player.getStringCounter(getStats(battleMode).getSubtitle());
    }

    /** Gets how much it would cost a player to reset the BattleMode (again) */
    public static int getResetCost(BattleMode battleMode, int count) {

        return getStats(battleMode).getCapacity(count);
    }

    /**
     * Gets the player attribute key that tracks if the player is on cooldown to run this
     * {@link BattleMode}.
     *
     * @return Key string or null.
     */
    public static AttackType getCooldownKey(BattleMode battleMode) {
        return getStats(battleMode).getReward();
    }

    /**
     * Gets the cooldown duration applied to the player after running the {@link BattleMode}.
     */
    private static long getCooldownDuration(Player player, BattleMode battleMode) {
        return getStats(battleMode).getVipBonus(player);
    }

    /**
     * Applies updates to the player when a {@link BattleMode} finishes, including granting items.
     *
     * @throws ClientErrorException if the player shouldn't have been able to access this mode.
     */
    public static void finishMode(Player player, BattleMode battleMode, ModeDifficulty starLevel,
        EventBonusManager eventBonuses, CombatOutcome battleOutcome, int scoreLabel, int score, Collection<RewardDrop> drops, Collection<UnitType> allHeroes,
        int attempts, int position, long now) throws ClientErrorException {

        // Throws before any counter or reward changes, so a rejected finish leaves the player
        // untouched.
        checkCanPlay(player, battleMode, starLevel, eventBonuses);

        final String resetKey = getStats(battleMode).getDescription();
        final String challengeAttemptKey = getStats(battleMode).getTitle();
        final AttackType cooldownKey = getStats(battleMode).getReward();
        // Used for stats
        String extraTrackerStrings[] = new String[] { battleMode.name(), starLevel.name() };

        // Update play count

        player.setBattleCount(battleMode, player.getBattleCount(battleMode) + 1);
        player.setKills(battleMode, player.getKills(battleMode) + attempts);

        // If winner, award drops and increase win count
        if (battleOutcome == CombatOutcome.WIN) {
            player.setBattlesWon(battleMode, player.getBattlesWon(battleMode) + 1);

            // Split hero experience among heroes in battle
            int heroCount = 0;
            for (UnitType hero : allHeroes) {
                // Null and DEFAULT entries are empty lineup slots and neither share nor receive
                // exp.
                if (hero != null && hero != UnitType.DEFAULT) {
                    heroCount++;
                }
            }
            int expTotal = getRewardTotal(battleMode, starLevel);
            // Integer division drops the remainder. Example: 100 exp over 3 heroes gives 33 each.
            // With no counted heroes, the full total is computed but nobody receives it.
            int expPer = heroCount == 0 ? expTotal : expTotal / heroCount;
            for (UnitType hero : allHeroes) {
                if (hero != null && hero != UnitType.DEFAULT) {
                    HeroProgression.buyHeroExp(hero, expPer, player, battleMode.name());
                }
            }

            AdNetwork.giveRewards(player, drops, battleMode, eventBonuses, true, false, extraTrackerStrings);

            // Count the attempt! You won!
            if (resetKey != null) {
                player.incrementStringCounter(resetKey);
            }

            // Count the attempt! You won!
            if (challengeAttemptKey != null) {
                player.incrementStringCounter(challengeAttemptKey);
            }

            // Set cooldown for this attack type.
            if (cooldownKey != null) {
                // The cooldown is applied only on a win.
                player.setCurrency(cooldownKey, now + getCooldownDuration(player, battleMode));
            }

            // Record a three-star clear
            if (scoreLabel == 3) {
                player.setModeUnlocked(battleMode, starLevel);
            }
        }

        // Collect the units of each simulation for event result processing.
        List<UnitType> fullTeams = new ArrayList<>();
        // Simulations are rebuilt only on a win; a loss passes an empty team list.
        if (battleOutcome == CombatOutcome.WIN) {
            for (int i = 0, n = getFixedCount(battleMode); i < n; i++) {
                // Indices run from 0 to getFixedCount - 1, the same range used to create the
                // battle.
                Formation sim = createSimulation(player, battleMode, starLevel,        i);
                
                for (UnitData unit : sim.units.values()) {
                    fullTeams.add(unit.getUnitType());                    
                }
            }
        }
        EventRewards.processDifficultyBattleResults(player, battleMode, starLevel, battleOutcome,allHeroes,score, position, fullTeams);
    }

    /**
     * Applies updates to the player when a {@link BattleMode} or Mountain Of Doom Floor is raid completed.
     */
    public static List<RewardDrop> grantRaidRewards(Player player, BattleMode battleMode, ModeDifficulty starLevel,
        EventBonusManager eventBonuses, int attemtps, Collection<RewardDrop> cards, long now) {

        final String resetKey = getStats(battleMode).getDescription();
        final String challengeAttemptKey = getStats(battleMode).getTitle();
        final AttackType cooldownKey = getStats(battleMode).getReward();
        // Used for stats
        String extraTrackerStrings[] = new String[] { battleMode.name(), starLevel.name() };
        // Raid hero exp
        RewardDrop heroExpRewardDrop = new RewardDrop();
        heroExpRewardDrop.resourceType = ResourceType.HERO_XP;
        // Raid exp is the per-run reward times the raided attempts. Example: 40 per run over 3
        // attempts gives 120, granted as one drop.
        heroExpRewardDrop.quantity = getRewardTotal(battleMode, starLevel) * attemtps;
        AdNetwork.giveReward(player, heroExpRewardDrop, battleMode, eventBonuses, true, false, extraTrackerStrings);

        AdNetwork.giveRewards(player, cards, battleMode, eventBonuses, true, false, extraTrackerStrings);
        // Count the raided attempts
        if (resetKey != null) {
            // As finishMode counts a won run, raids add the raided attempts to the counters.
            player.setStringCounter(resetKey, player.getStringCounter(resetKey) + attemtps);            
        }

        // Count the raided attempts
        if (challengeAttemptKey != null) {
            player.setStringCounter(challengeAttemptKey, player.getStringCounter(challengeAttemptKey)  + attemtps);
        }

        // Set cooldown for this attack type.
        if (cooldownKey != null) {
            player.setCurrency(cooldownKey, now + getCooldownDuration(player, battleMode));
        }

        // Only the exp drop is returned; the card drops are granted but not echoed back.
        return Arrays.asList(heroExpRewardDrop);

    }

    /**
     * Validates that a player can raid an {@link BattleMode}.
     *
     * @throws ClientErrorException if the player shouldn't have been able to access this mode.
     */
    public static void validateRaid(Player player, Guild guild, BattleMode battleMode, ModeDifficulty starLevel, int cost,
        EventBonusManager eventBonuses) throws ClientErrorException {

        checkCanPlay(player, battleMode, starLevel, eventBonuses);

        // Raiding needs at least the first VIP level that grants this mode's availability bonus.
        if (player.getVipLevel() < VIPStats.findFirstLevel(getStats(battleMode).getAvailability())) {
            throw new ClientErrorException(ActionError.FEATURE_NOT_UNLOCKED);
        }

        if (!player.isModeUnlocked(battleMode, starLevel)) {
            throw new ClientErrorException(ActionError.RAID_NEEDS_THREE_STARS);
        }

        // Amount of tickets expected to be charged
        if (player.getResource(ResourceType.RAID_TICKETS) < cost) {

            // If supporting guild allows for raids not to consume tickets, or VIP is high enough to do so, don't throw an error.
            if (SupportUtils.hasRaidTicketPerk(guild) || VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS)) {

                // Do nothing, the user will not be charged for raiding.
            } else {
                throw new ClientErrorException(ActionError.NOT_ENOUGH_RAID_TICKETS);
            }
        }

        // Tickets are burned only when neither the guild perk nor the VIP free-raid benefit
        // applies; the check above lets those players pass with too few tickets.
        if (!SupportUtils.hasRaidTicketPerk(guild) && !VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS)) {
            ResourceHelper.burnResource(player, ResourceType.RAID_TICKETS, cost, new String[] { battleMode.name(), starLevel.name() });
        }

    }

    /**
     * Performs various checks to validate that a player should be able to perform a run of
     * an {@link BattleMode}.
     *
     * @throws ClientErrorException if the player shouldn't be able to go here.
     */
    private static void checkCanPlay(Player player, BattleMode battleMode, ModeDifficulty starLevel,
        EventBonusManager eventBonuses) throws ClientErrorException {
        // Make sure the mode is unlocked.
        if (!UnlockableStats.isUnlockedForDungeon(player, battleMode, starLevel)) {
            throw new ClientErrorException(ActionError.GAME_MODE_LOCKED);
        }

        // Make sure the player has plays left.
        String playLimitKey = getPlayCounterKey(battleMode);
        // A mode with no play counter key starts at 0 remaining plays, so it is rejected as out of
        // chances.
        int maximumCount = 0;
        if (playLimitKey != null) {
            maximumCount = DailyLimits.getRemainingChances(player, playLimitKey, eventBonuses);
        }

        if (maximumCount <= 0) {
            throw new ClientErrorException(ActionError.GAME_MODE_CHANCES_GONE);
        }

        // Make sure the player isn't on cooldown for this attack type.
        AttackType cooldownKey = getCooldownKey(battleMode);
        long cooldown = 0;
        if (cooldownKey != null) {
            // The stored cooldown is an end timestamp; a positive difference means it has not yet
            // expired.
            cooldown = player.getCurrency(cooldownKey) - TimeUtil.serverNow();
        }

        if (cooldown > 0) {
            throw new ClientErrorException(ActionError.GAME_MODE_COOLDOWN);
        }

    }

    /**
     * Resets a {@link BattleMode} by resetting the user's attempts to play and clearing its cooldown.
     *
     * @throws ClientErrorException if {@code type} has no reset attempt attribute key or if the reset attempt limit is
     *         met.
     */
    public static void resetMode(Player player, BattleMode type) throws ClientErrorException {

        final String resetAttemptCountKey = getStats(type).getSubtitle();
        final String challengeAttemptCountKey = getStats(type).getTitle();

        // A reset needs both keys; the assert flags this in development, while the throw guards
        // production.
        if (resetAttemptCountKey == null || challengeAttemptCountKey == null) {
            assert false;
            throw new ClientErrorException(ActionError.ERROR);
        }

        // The limit is compared before charging, so an over-limit reset costs nothing.
        final int maxResets = DailyLimits.getMaxDailyUses(player, resetAttemptCountKey);
        final int resetAttempts = player.getStringCounter(resetAttemptCountKey);

        // If the reset attempt count is already at the limit, error.
        if (resetAttempts >= maxResets) {
            throw new ClientErrorException(ActionError.NO_MORE_DIFFICULTY_MODE_RESETS);
        }

        // Otherwise, charge the player for the reset and reset their play counts.
        int cost = getStats(type).getCapacity(resetAttempts);
        ResourceHelper.burnResource(player, getStats(type).getCurrencyType(), cost, new String[] { "reset game mode", type.name() });

        player.incrementStringCounter(resetAttemptCountKey);
        // Clearing the play counter restores the daily chances; a cooldown of 0 is always in the
        // past.
        player.setStringCounter(challengeAttemptCountKey, 0);

        // Also clear the cooldown
        AttackType cooldownKey = getStats(type).getReward();
        if (cooldownKey != null) {
            player.setCurrency(cooldownKey, 0);
        }

    }

    /**
     * Returns whether any of the Mountain Of Doom floors have any attempts remaining, and that they're available to fight.
     */
    public static boolean hasAvailableMountain(Player player, EventBonusManager eventBonuses) {
        // The whole mountain is gated on its first floor's unlock.
        if (!UnlockableStats.isUnlocked(UnlockFeature.MOUNTAIN_1, player)) {
            return false;
        }
        long now = TimeUtil.serverNow();

        for (MountainStats$MountainModeStats score : MountainStats.modes) {

            final BattleMode type = score.getKey();
            if (isAvailable(type, player, eventBonuses)) {

                // Check if player has enough challenge attempts for each floor.
                String challengeAttemptsKey = score.getTitle();
                int maximumCount = DailyLimits.getRemainingChances(player, challengeAttemptsKey, eventBonuses);
                if (maximumCount > 0) {

                    final AttackType cooldownKey = score.getReward();
                    long cooldown = player.getCurrency(cooldownKey);
                    // A floor counts only if it is open, has chances left and its cooldown has
                    // expired.
                    if (cooldown <= now) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns a non-null {@link ActionError} if the player should not be able to use
     * the Mass Raid feature.
     */
    public static ActionError getRaidBlockReason(Player player, Set<BattleMode> types, LootItemKind unavailableCard,
        EventBonusManager eventBonuses) {

        // Modes that have at least one three-starred tier and are open.
        Set<BattleMode> playableTypes = EnumSet.noneOf(BattleMode.class);
        for (BattleMode type : types) {
            if (hasPlayableTier(player, type, eventBonuses)) {
                playableTypes.add(type);
            }
        }

        // The VIP check runs after collecting playable modes but is reported before the three-star
        // error.
        if (!VipBenefits.isVipUnlocked(player, BonusType.MEGA_RAID)) {
            return ActionError.VIP_LEVEL_TOO_HIGH;
        }

        boolean anyTier = false;
        for (BattleMode type : types) {
            if (hasPlayableTier(player, type, eventBonuses)) {
                anyTier = true;
                break;
            }
        }

        if (!anyTier) {
            return ActionError.RAID_NEEDS_THREE_STARS;
        }

        boolean haveTicketsToPlay = false;
        for (BattleMode type : playableTypes) {
            final String key = getPlayCounterKey(type);
            int remaining = 0;
            if (key != null) {
                remaining = DailyLimits.getRemainingChances(player, key, eventBonuses);
            }

            if (remaining > 0) {
                haveTicketsToPlay = true;
                break;
            }
        }

        // Without daily chances, holding at least one of the given card item still lets the raid
        // go ahead.
        if (!haveTicketsToPlay && player.getItemCount(unavailableCard) <= 0) {
            return ActionError.GAME_MODE_CHANCES_GONE;
        }

        return null;
    }

    private static boolean hasPlayableTier(Player player, BattleMode type, EventBonusManager eventBonuses) {
        boolean threeStar = false;
        for (ModeDifficulty level : ModeDifficulty.getAllValues()) {
            // Availability does not depend on the tier, so any three-starred tier passes once the
            // mode is open.
            if (isAvailable(type, player, eventBonuses)) {
                if (player.isModeUnlocked(type, level)) {
                    threeStar = true;
                    break;
                }
            }
        }
        return threeStar;
    }

    /**
     * Returns the number of attempts on the given battle mode that a player has available. This is one set
     * of daily chances plus any extras.
     */
    public static Map<BattleMode, Integer> getAvailableCounts(Player player, Set<BattleMode> types,
        int countPer, EventBonusManager eventBonuses) {
        Map<BattleMode, Integer> result = new EnumMap<>(BattleMode.class);

        for (BattleMode type : types) {
            // Get highest tier that has been cleared
            ModeDifficulty highestTier = getHighestUnlockedTier(player, type);
            if (isAvailable(type, player, eventBonuses)) {
                // If cleared, add the count to the pool
                if (player.isModeUnlocked(type, highestTier)) {
                    String dailyUsesKey = getPlayCounterKey(type);
                    int remainingUses = dailyUsesKey == null ? 0 : DailyLimits.getRemainingChances(player, dailyUsesKey, eventBonuses);
                    int purchaseChancesLeft = DailyLimits.getDailyUsesLeft(player, dailyUsesKey, eventBonuses);
                    // Total equals remaining plays plus purchasable refills times countPer.
                    // Example: 2 left and 1 refill of 5 gives 7.
                    result.put(type, remainingUses + (purchaseChancesLeft * countPer));
                }
            }
        }

        return result;
    }

    /**
     * Returns the highest {@link ModeDifficulty} the player has unlocked for a particular {@link BattleMode}
     */
    public static ModeDifficulty getHighestUnlockedTier(Player player, BattleMode type) {
        final int diffIndex = UserPreference.getChallengeDifficulty(type).ordinal();
        // Search downward from the preferred difficulty; tiers above it are never considered.
        for (int ii = diffIndex; ii >= 0; --ii) {
            final ModeDifficulty level = ModeDifficulty.getAllValues()[ii];
            if (player.isModeUnlocked(type, level)) {
                return level;
            }
        }

        // Fall back to the lowest tier.
        return ModeDifficulty.ONE;
    }

    /**
     * Returns the bonus to use when generating deterministic random numbers for
     * items in an BattleMode.
     */
    public static int getTierBonus(final ModeDifficulty starLevel) {
        // Example: ordinal 0 gives 6, and ordinal 2 gives 10.
        return 4 + (starLevel.ordinal() + 1) * 2;
    }

}
