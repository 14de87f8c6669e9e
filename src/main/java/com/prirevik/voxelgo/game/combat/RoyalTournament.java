/*
 * Holds the royal tournament rules: reward and battle-gold grants, spending and refilling attack
 * points, the fixed defense and attack lineup IDs, point scoring from hero health, and rank checks
 * against promotion and demotion slots. sumWeightedScore turns each hero's remaining health into
 * points, and calculateTournamentPoints applies it to wins and losses. Neither the scoring nor the
 * rank checks change the player; only the grant, spend and reset methods do, through
 * ResourceHelper and AdNetwork.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.HeroBattleData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RoyalTournament {

    /**
     * Grants all result rewards in one call, labelled with the result status and a tier name,
     * colon and division string.
     */
    public static void giveTournamentReward(Player player, RoyalTournamentResult result) {
        AdNetwork.giveRewards(player, result.rewards, false, "royal tournament reward", result.status.name(), result.tier.name() +
                ":" + result.division);
    }

    /**
     * A locked ROYAL_TOURNAMENT feature throws TEAM_LEVEL_LOCK with the unlock requirement before
     * any point is spent.
     */
    public static void addAttackPoint(Player player) throws ClientErrorException {

        if (!UnlockableStats.isUnlocked(UnlockFeature.ROYAL_TOURNAMENT, player)) {
            throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.ROYAL_TOURNAMENT));
        }

        ResourceHelper.burnResource(player, ResourceType.ROYAL_T_ATTACK_POINTS, 1L, "royal tournament attack");
    }

    /**
     * Buys a refill of attack points with diamonds while daily uses remain. With none left it
     * throws ROYAL_TOURNAMENT_RESETS_USED in mode four or when the player already has the first
     * VIP level granting resets; otherwise it shows a VIP upsell for that level and returns
     * without charging.
     */
    public static void resetAttackPurchases(Player player) throws ClientErrorException {
        if (DailyLimits.getRemainingDailyUses(player, "royal_attack_purchases") <= 0) {
            if (!ModeHolder.isNotModeFour() || VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET) <= player.getVipLevel()) {
                throw new ClientErrorException(ActionError.ROYAL_TOURNAMENT_RESETS_USED);
            }
            // The upsell quotes the reset count granted at that first VIP level.
            int maxResets = VIPStats.getValue(VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET), BonusType.ROYAL_TOURNAMENT_RESET);
            new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ROYAL_TOURNAMENT_RESET), UiResources.vipResetsMessage.format(maxResets)).show();
            return;
        }
        int currentResets = player.getStringCounter("royal_attack_purchases");
        // The price depends on how many resets were bought today, so it is read before incrementStringCounter.
        int dia = RoyalTournamentStats.getResetCost(currentResets);
        // The logged reset number is one-based: the first purchase of the day logs "1" while the
        // price uses index 0.
        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, dia, "reset royal tournament", Integer.toString(currentResets + 1));
        player.incrementStringCounter("royal_attack_purchases");
        ResourceType attackResource = ResourceType.ROYAL_T_ATTACK_POINTS;
        // The resource is set to its cap rather than added to, so leftover points are absorbed
        // instead of stacking above the cap.
        long cap = ResourceHelper.getResourceCap(attackResource, player);
        player.setResource(attackResource, cap);
    }

    /**
     * Three defense slots in order; getDefenseIds hands out this same list instance.
     */
    private static final List<LineupType> defenseIds = Arrays.asList(LineupType.ROYAL_T_DEFENSE_1, LineupType.ROYAL_T_DEFENSE_2, LineupType.ROYAL_T_DEFENSE_3);

    /**
     * Three attack slots in order; getAttackIds hands out this same list instance.
     */
    private static final List<LineupType> attackIds = Arrays.asList(LineupType.ROYAL_T_ATTACK_1, LineupType.ROYAL_T_ATTACK_2, LineupType.ROYAL_T_ATTACK_3);

    public static List<LineupType> getDefenseIds() {
        return defenseIds;
    }

    public static List<LineupType> getAttackIds() {
        return attackIds;
    }

    /**
     * A win scores the attackers' weighted health. A loss scores only the margin by which
     * attackers outscore defenders, and any other outcome or a non-positive margin scores 0.
     * Example: a loss with attack 250 and defense 180 gives 70.
     */
    public static int calculateTournamentPoints(RoyalTournamentBattle data, Map<UnitType, Float> attackMap, Map<UnitType, Float> defenseMap) {
        if (data.outcome == CombatOutcome.WIN) {
            return sumWeightedScore(data.attackerHeroes, attackMap);
        }
        if (data.outcome == CombatOutcome.LOSS) {
            int attackScore = sumWeightedScore(data.attackerHeroes, attackMap);
            int defenseScore = sumWeightedScore(data.defenderHeroes, defenseMap);
            if (attackScore > defenseScore) {
                return attackScore - defenseScore;
            }
        }
        return 0;
    }

    /**
     * Heroes missing a base health entry or ROYAL_TOURNAMENT stats are skipped. Health -1 counts
     * as full; other health is divided by the base, capped at 1, scaled by 100 and points per hp,
     * then rounded per hero. Example: health 40 of base 80 with 2 points per hp gives
     * round(100*0.5*2) = 100.
     */
    private static int sumWeightedScore(List<HeroData> heroes, Map<UnitType, Float> baseHealthMap) {
        int sumPoints = 0;
        for (HeroData hero : heroes) {
            Float maxHealth = baseHealthMap.get(hero.unitType);
            HeroBattleData modeData = hero.statBlocks.get(BattleMode.ROYAL_TOURNAMENT);
            if (modeData == null || maxHealth == null) {
                continue;
            }
            float percentage = 1.0001f;
            if (modeData.health == -1) {
                percentage = 1.0f;
            } else {
                percentage = Math.min(1.0f, modeData.health / maxHealth);
            }
            sumPoints += Math.round(100.0f * percentage * RoyalTournamentStats.getPointsPerHp());
        }
        return sumPoints;
    }

    public static void giveBattleGold(Player player, int baseGold, ArenaTier tier, int division, int battleIndex) throws ClientErrorException {
        // The multiplier for tier, division and battle index scales baseGold and rounds up: 100
        // times 0.25 is 25, while 101 times 0.25 becomes 26. Zero or negative amounts grant
        // nothing.
        int goldAmount = (int) Math.ceil(baseGold * RoyalTournamentStats.getPerFightReward(tier, division, battleIndex).getValue());
        if (goldAmount > 0) {
            ResourceHelper.earnResource(player, ResourceType.GOLD, goldAmount, false, "royal tournament battle");
        }
    }

    public static boolean hasAttackPoints() {
        // Reads the game's current user, so it takes no player argument.
        return SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) > 0L;
    }

    /**
     * Both rank checks need a cohort of at least the promote/demote minimum size and a positive
     * limit; here ranks below promotionSlots qualify.
     */
    public static boolean isBelowDefenseLimit(int rank, RoyalTournamentInfo info, int defenseLimit) {
        if (info.members.size() < RoyalTournamentStats.getCohortPromoteDemoteMinSize()) {
            return false;
        }
        if (defenseLimit <= 0) {
            return false;
        }
        return rank < info.promotionSlots;
    }

    public static boolean isAboveAttackLimit(int rank, RoyalTournamentInfo info, int attackLimit) {
        if (info.members.size() < RoyalTournamentStats.getCohortPromoteDemoteMinSize()) {
            return false;
        }
        if (attackLimit <= 0) {
            return false;
        }
        // Ranks in the last demotionSlots places qualify; e.g. 30 members with 5 demotion slots
        // gives ranks 25 and above.
        return rank >= info.members.size() - info.demotionSlots;
    }
}
