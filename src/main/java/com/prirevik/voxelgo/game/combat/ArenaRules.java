/*
 * Applies a player's arena rules: paying diamonds to reset used attempts, starting an attack with
 * its cooldown and an optional paid skip, checking availability, granting hero experience and
 * one-time promotion rewards, and stepping through the tier and stage ladder. Every accepted arena
 * type resolves to one static config whose fields name the player state the methods share. The
 * string counter conf.title counts attempts used, conf.name counts resets, and the currency slot
 * conf.rank stores the cooldown end time. resetAttempts zeroes the attempt counter that
 * startCooldown increments and isAvailable reads. Some refusals show a VIP upsell window instead
 * of throwing, leaving player state unchanged.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.ActionState;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.NotificationType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

public abstract class ArenaRules {
    /**
     * Single configuration shared by every arena type this class accepts; its fields name the
     * player counters, the cooldown currency slot, the VIP stats and the error codes that the
     * methods below read.
     */
    private static PlayerSummary arenaConfig = new PlayerSummary(ArenaType.BATTLE_ARENA, 
            BattleMode.BATTLE_ARENA, 
            ScreenId.BATTLE_ARENA, 
            ResourceType.BATTLE_TOKENS, 
            "battle_arena_reset", 
            "battle_arena_attack", 
            "battle_arena", 
            UnlockFeature.BATTLE_ARENA, 
            AttackType.BATTLE_ARENA_ATTACK, 
            BonusType.BATTLE_ARENA_RESET, 
            UiResources.spriteSlot168, 
            BonusType.CLEAR_BATTLE_ARENA_COOLDOWN, 
            UiResources.spriteSlot157, 
            MailType.BATTLE_ARENA_REWARDS, 
            MailType.BATTLE_ARENA_DEFENSE, 
            MailType.BATTLE_ARENA_DEFEAT, 
            MailType.BATTLE_ARENA_SPLIT, 
            MailType.BATTLE_ARENA_MERGE, 
            NotificationType.BATTLE_ARENA_DEMOTION_WARNING, 
            NotificationType.BATTLE_ARENA_PROMOTION, 
            UiResources.battleArenaTitle, 
            UiResources.battleArenaInfo, 
            UiResources.handle320, 
            ActionError.BATTLE_ARENA_CHANCES_USED, 
            ActionError.BATTLE_ARENA_RESETS_USED, 
            ActionError.BATTLE_ARENA_ON_COOLDOWN, 
            ActionError.BATTLE_ARENA_PROMOTION_REWARD_ALREADY_CLAIMED);

    /**
     * Returns the same config for any type; the COLISEUM assert only fires when assertions are
     * enabled, so otherwise COLISEUM also gets this config.
     */
    public static PlayerSummary getConfig(ArenaType type) {
        assert type != ArenaType.COLISEUM;
        return arenaConfig;
    }

    public static void resetAttempts(Player player, ArenaType arena) throws ClientErrorException {
        PlayerSummary conf = getConfig(arena);
        // Remaining resets are the daily maximum minus the resets already used; at zero or below
        // the player cannot reset.
        if (DailyLimits.getMaxDailyUses(player, conf.name) - player.getStringCounter(conf.name) <= 0) {
            // Throws when the mode check fails or the player's VIP level already reaches the first
            // level tied to conf.vipStats; otherwise an upsell for that level is shown and the
            // method returns without charging or changing counters.
            if (!com.prirevik.common.util.ModeHolder.isNotModeFour() || VIPStats.findFirstLevel(conf.vipStats) <= player.getVipLevel()) throw new ClientErrorException(conf.lineTwo); 
            VipUpsellWindow vip = new VipUpsellWindow(VIPStats.findFirstLevel(conf.vipStats), conf.formatVipLevel());
            vip.show();
            return;
        }
        // The cost depends on how many resets were already used: for the third reset, reset is 2,
        // the cost is getResetCostAfter(2) and the log records 3.
        int reset = player.getStringCounter(conf.name);
        int replenishCost = ArenaStats.getResetCostAfter(reset);
        String why = "reset " + conf.account.name();
        // Diamonds are burned before the counters change, so if burning throws, neither the
        // attempt counter nor the reset counter is touched.
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, replenishCost, new String[] {why, Integer.toString(reset + 1)});
        // Zeroing the used-attempt counter restores the full chances that startCooldown and
        // isAvailable check.
        player.setStringCounter(conf.title, 0);
        player.incrementStringCounter(conf.name);
    }

    /**
     * Records one attack attempt ending at endTime and starts the next cooldown from it; the
     * checks run in the order chances, unlock, cooldown, so a locked player with no chances left
     * gets the chances error.
     */
    public static void startCooldown(Player player, boolean allowClearingCooldown, long endTime, ArenaType arena, EventBonusManager eventBonus) throws ClientErrorException {
        PlayerSummary conf = getConfig(arena);
        if (DailyLimits.getRemainingChances(player, conf.title, eventBonus) == 0) throw new ClientErrorException(conf.lineOne);
        if (!UnlockableStats.isUnlocked(conf.level, player)) throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(conf.level)); 
        // conf.rank holds the previous cooldown's end time; if it lies after endTime the cooldown
        // is still running and must either be paid off or rejected.
        if (player.getCurrency(conf.rank) > endTime) {
            if ( !allowClearingCooldown) throw new ClientErrorException(conf.lineThree);
            // The upsell path returns before the attempt is counted or a new cooldown is set.
            if (player.getVipLevel() < VIPStats.findFirstLevel(conf.nextVipStats)) {
                if ( !com.prirevik.common.util.ModeHolder.isNotModeFour()) throw new ClientErrorException(ActionError.FEATURE_NOT_UNLOCKED); 
                VipUpsellWindow vip = new VipUpsellWindow(VIPStats.findFirstLevel(conf.nextVipStats), conf.nextFormatter.toString());
                vip.show();
                return;
            }

            int removeCooldownCost = ArenaStats.getConstant(ArenaConstantKey.SKIP_COOLDOWN_COST, arena);
            String why = "clear " + conf.account.name() + " cooldown";
            ResourceHelper.burnResource(player, ResourceType.DIAMONDS, removeCooldownCost, new String[] {why});
        }

        // The new cooldown runs from endTime, not from the current time; for example endTime 1000
        // with a duration of 600 stores 1600.
        long cooldown = ArenaStats.getConstant(ArenaConstantKey.COOLDOWN_DURATION, arena);
        player.setCurrency(conf.rank, endTime + cooldown);
        player.incrementStringCounter(conf.title);
    }

    /**
     * Performs the same checks as startCooldown without changing anything, comparing the stored
     * cooldown end to server time; any running cooldown makes the arena unavailable because no
     * skip can be paid here.
     */
    public static boolean isAvailable(Player player, ArenaType arena, EventBonusManager eventBonus) {
        PlayerSummary conf = getConfig(arena);
        if ( !UnlockableStats.isUnlocked(conf.level, player)) return false;
        if (DailyLimits.getRemainingChances(player, conf.title, eventBonus) == 0) return false; 
        long now = TimeUtil.serverNow();
        if (player.getCurrency(conf.rank) > now) return false; 
        return true;
    }

    public static void grantRewards(Player player, Iterable<UnitType> selectedHeroes, ArenaType arena) throws ClientErrorException {
        // Experience per hero depends only on the raw team level, so every selected hero gets the
        // same amount; an empty selection grants nothing.
        int heroExp = ArenaStats.getHeroExp(player.getTeamLevelRaw());
        for (UnitType unitType : selectedHeroes) {
            HeroProgression.buyHeroExp(unitType, heroExp, player, "arena " + arena);
        }
    }

    public static void promote(Player player, ArenaType arena) throws ClientErrorException {
        //Arena data object
        PlayerSummary conf = getConfig(arena);

        ActionState aS = player.getActionState(arena);
        
        //Tier current player is in
        ArenaTier tier = aS.getLastAction();
        // DEFAULT means no tier has been reached, so there is no promotion to claim.
        if (tier == ArenaTier.DEFAULT) throw new ClientErrorException(conf.lineFour);

        //Current stage of tier.
        int stage = aS.getCount();

        //Set true if rewards are recorded, false if need to set them.
        if ( !player.getActionState(arena).isRecorded(tier, stage)) {
            // Rewards are paid only when this tier and stage are not already recorded; each grant
            // carries the same reason, tier and stage tags.
            String why = conf.account.name() + " promotion";
            ResourceType gemType = conf.world;
            ArenaRewardTable revards = ArenaStats.getPromotionRewards(tier, stage, arena);

            ResourceHelper.earnResource(player, ResourceType.DIAMONDS, revards.getDiamonds(), false, new String[] {why, tier.name(), Integer.toString(stage)});
            ResourceHelper.earnResource(player, ResourceType.GOLD, revards.getGold(), false, new String[] {why, tier.name(), Integer.toString(stage)});
            ResourceHelper.earnResource(player, ResourceType.HERO_XP, revards.getHeroXp(), false, new String[] {why, tier.name(), Integer.toString(stage)});
            // Tokens are paid in the resource named by conf.world rather than a fixed type.
            ResourceHelper.earnResource(player, gemType, revards.getTokens(), false, new String[] {why, tier.name(), Integer.toString(stage)});
        }

        // The action state is reset whether or not rewards were paid.
        aS.reset();
    }

    /**
     * Stage 1 is the top of a tier and the highest number its bottom. Inside a tier demotion adds
     * one, e.g. (tier, 3) becomes (tier, 4); from the bottom stage it moves to stage 1 of the tier
     * at the previous ordinal, e.g. (tier, 5) becomes (lower tier, 1). Returns null when no tier
     * comes back for that ordinal.
     */
    public static Pair<ArenaTier, Integer> getDemotion(ArenaTier tier, int stage) {
        int nextStage;
        ArenaTier nextTier;
        int maxStage = ArenaRules.getStagesPerTier(tier);

        if (stage == maxStage) {
            nextStage = 1;
            if ((nextTier = AdNetwork.fromOrdinal(ArenaTier.class, tier.ordinal() - 1, null)) == null) return null; 
        } 
        else {
            nextTier = tier;
            nextStage = stage + 1;
        }
        return new Pair<ArenaTier, Integer>(nextTier, nextStage);
    }

    /**
     * CHALLENGER has a single stage; every other tier has five.
     */
    private static int getStagesPerTier(ArenaTier tier) {
        switch (tier) {
            case CHALLENGER: {
                return 1;
            }
        }
        return 5;
    }

    /**
     * Mirror of getDemotion: inside a tier the stage drops by one, e.g. 3 becomes 2; from stage 1
     * it moves to the bottom stage of the next ordinal, so a move into CHALLENGER lands on stage 1
     * and into any other tier on stage 5. Returns null when no next tier exists.
     */
    public static Pair<ArenaTier, Integer> getPromotion(ArenaTier tier, int stage) {
        int nextStage;
        ArenaTier nextTier;
        if (stage == 1) {
            nextTier = AdNetwork.fromOrdinal(ArenaTier.class, tier.ordinal() + 1, null);
            if (nextTier == null) return null; 
            nextStage = ArenaRules.getStagesPerTier(nextTier);
        } 
        else {
            nextTier = tier;
            nextStage = stage - 1;
        }
        return new Pair<ArenaTier, Integer>(nextTier, nextStage);
    }

    public static long getCooldownEndTime(ArenaTier tier, int stage, ArenaType arena) {
        long cooldownDuration = ArenaStats.getPromotionDuration(tier, stage, arena);
        // A zero duration means no cooldown, signalled by 0 rather than by the current time.
        if (cooldownDuration == 0L) return 0L;
        return cooldownDuration + TimeUtil.serverNow();
    }

}
