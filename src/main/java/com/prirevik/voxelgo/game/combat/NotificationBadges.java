/*
 * Answers, for many UI areas, whether a notification badge should appear, by querying the player,
 * the game reached through SupportUtils.game, and helpers such as QuestManager, DailySignin,
 * ChestHelper and HeroProgression. Each check is a static boolean predicate, and most delegate to
 * one or two helper calls. Several checks ignore any player argument and read the game's current
 * user or chat manager instead. areBadgesEnabled gates badges as a whole while the
 * NOTIFICATION_BADGES tutorial action is active.
 */
package com.prirevik.voxelgo.game.combat;

import app.SupportUtils;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.quests.QuestType;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.GuildMemberStatus;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TournamentPhase;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Checks whether notification badges should be shown on various parts of the UI.
 */
public abstract class NotificationBadges {

    /**
     * Shared by all calls; hasTraderNotification clears it before scanning the merchant stock.
     */
    private static final Array<LootItemKind> itemBuffer = new Array<>();

    /**
     * Is there a free reward of the given source to claim
     */
    public static boolean hasClaimableRewards(Player player, RewardSource source){
        // The chance check runs first and short-circuits; a zero chance hides the badge even if a
        // free chest exists.
        return (ChestHelper.getChestChance(player, source) > 0) && ChestHelper.hasFreeChest(player, source);
    }

    /**
     * Check if the player owns unseen reward items of collection quests
     * @param player user
     * @param possibleClaims list of possible quests
     * @return true if the player owns a reward item of a collection quest that was not seen yet
     */
    public static boolean hasCollectionQuestProgress(Player player, Collection<Integer> possibleClaims){
        // Quests of any other type are skipped; the first reward item with a positive count that
        // is not yet unlocked ends the scan. An empty collection returns false.
        for (Integer questId : possibleClaims) {
            if (QuestStats.getQuestType(questId) != QuestType.COLLECTION){
                continue;
            }

            for(LootItemKind itemKind : QuestManager.getRewardItems(questId)){
                if(!player.hasUnlockedItem(itemKind) && player.getItemCount(itemKind) > 0){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true when any mail message is unread, scanning the whole list rather than stopping
     * at the first hit. Any exception while reading the mail, such as a null list, yields false,
     * so the badge stays hidden.
     */
    public static boolean hasIncompleteAchievements(Player player){
        try {
            boolean result = false;
            for (MailMessage message : player.getMailMessages()) {
                if (!message.isRead()) {
                    result = true;
                }
            }
            return result;
        }catch (Exception ignored){
            return false;
        }
    }

    /**
     * Is there any unclaimed pass reward
     * @param player user
     * @return true if any pass has an unclaimed reward
     */
    public static boolean hasClaimableMilestones(Player player){
        // Only the keys, used as pass IDs, matter; the count values are ignored, and the first
        // pass with an unclaimed reward returns true.
        for(Map.Entry<Long, Integer> passCount : player.getPassCounts().entrySet()){
            long passID = passCount.getKey();
            if(PremiumPassHelper.hasUnclaimedPass(player, passID)){
                return true;
            }
        }
        return false;
    }

    /**
     * Is there any rewards or mile stones to claim
     * @param player user
     * @return true if there is a claim available
     */
    public static boolean hasDailyBadge(Player player){
        // True when isTodayUnclaimable returns false or any pass has an unclaimed reward.
        return !DailySignin.isTodayUnclaimable(player) || hasClaimableMilestones(player);
    }

    public static boolean hasSpecialEventClaim(Player player){
        SpecialEvent<EventType> event = EventSchedules.getActiveLoginEvent();
        // No active login event means no badge. NORMAL_CLAIMABLE and BOTH_CLAIMABLE count; any
        // other status returns false.
        ClaimableStatus status = event == null ? null : DevotionTreeRewards.getClaimStatus(player, event.getId(), DevotionTreeRewards.countMissedDays(player, event));
        return status == ClaimableStatus.NORMAL_CLAIMABLE || status == ClaimableStatus.BOTH_CLAIMABLE;
    }

    /**
     * The QUESTS unlock is checked first, so quest lists are only read for unlocked players; then
     * any available quest that is claimable and whose torches are not at max shows the badge.
     */
    public static boolean hasQuestClaimable(Player player){
        return (
                UnlockableStats.isUnlocked(UnlockFeature.QUESTS, player))
                && (QuestManager.getAvailableQuests(player).stream()
                    .anyMatch(q -> !QuestManager.isTorchesAtMax(q, player)
                    && QuestManager.isQuestClaimable(q, player))
                );
    }

    /**
     * Checks run in order and the first hit returns true: the normal merchant is due a refresh,
     * the player holds any trash item, or an unlocked stock entry has at least one equip target. A
     * locked TRADER feature returns false before any of these.
     */
    public static boolean hasTraderNotification(Player player) {
        if(!UnlockableStats.isUnlocked(UnlockFeature.TRADER, player)){
            return false;
        }

        com.prirevik.voxelgo.game.data.content.ContentUpdate.getMaxContentRelease();

        MerchantType type = MerchantType.NORMAL;

        if(MerchantManager.isRefreshDue(type, player)){
            return true;
        }

        boolean trashPresent = false;
        for (LootItemKind trash : ItemStats.getTrashItems()) {
            if(player.getItemCount(trash) > 0){
                trashPresent = true;
                break;
            }
        }
        if (trashPresent) {
            return true;
        }

        // Stock comes from the game's current user, not from the player argument.
        List<CurrencyStack> items = SupportUtils.game.getUser().getMerchantStock(type);
        itemBuffer.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isLocked()) {
                continue;
            }

            if(!HeroProgression.findEquipTargets(player, items.get(i).getItem().itemType).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks HeroProgression about any hero at the current content release from ContentHelper;
     * hasOfferForType below asks about a single hero.
     */
    public static boolean hasPendingOffers(Player player) {
        return HeroProgression.hasAnyHeroToEquip(player, com.prirevik.voxelgo.game.data.content.ContentHelper.getContentStats().getCurrentRelease());
    }

    public static boolean hasOfferForType(Player player, UnitType hero) {
        return HeroProgression.canEquipHero(player, hero, com.prirevik.voxelgo.game.data.content.ContentHelper.getContentStats().getCurrentRelease());
    }

    /**
     * Stops at the first channel with an alert; GLOBAL always answers false, so only the other
     * seven channels can raise the badge. The player argument is not used, since counts come from
     * the chat manager.
     */
    public static boolean hasUnreadChatChannels(Player player) {
        return hasChannelAlert(ChatChannel.GLOBAL)
                || hasChannelAlert(ChatChannel.RECRUITING)
                || hasChannelAlert(ChatChannel.GUILD)
                || hasChannelAlert(ChatChannel.GUILD_WAR)
                || hasChannelAlert(ChatChannel.GUILD_WALL)
                || hasChannelAlert(ChatChannel.GUILD_LEADER)
                || hasChannelAlert(ChatChannel.PERSONAL_MESSAGE)
                || hasChannelAlert(ChatChannel.VIP);
    }

    /**
     * Channels not listed in the switch fall to default and never alert.
     */
    public static boolean hasChannelAlert(ChatChannel channel) {
        switch (channel) {
            case GLOBAL:
                // Global chat never raises a badge
                return false;

            case RECRUITING:
            case GUILD_WAR:
            case GUILD_LEADER:
            case GUILD_WALL:
            case GUILD:
            case VIP:
                // These six channels alert on a positive unread count from the chat manager.
                return SupportUtils.game.getChatManager().countUnread(channel) > 0;

            case PERSONAL_MESSAGE:
                // The unlock check uses the game's current user rather than a passed-in player;
                // while direct messages are locked this channel never alerts.
                if (UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())) {
                    // Either a positive unread count or the hasUnreadApproved flag is enough.
                    return SupportUtils.game.getChatManager().countPendingRequests() > 0 ||
                            SupportUtils.game.getChatManager().hasUnreadApproved();
                } else {
                    return false;
                }

            default:
                return false;
        }
    }

    /**
     * Follows arena availability for BATTLE_ARENA, which also depends on the event bonus manager
     * passed in.
     */
    public static boolean hasArenaAlert(Player player, EventBonusManager bonusManager) {
        return ArenaRules.isAvailable(player, ArenaType.BATTLE_ARENA, bonusManager);
    }

    public static boolean hasUnclaimedBonuses(Player player) {
        return QuestManager.isQuest13Pending(player);
    }

    public static boolean hasUnclaimedWeeklyReward(Player player) {
        // True when any completable achievement from QuestManager is also claimable; an empty list
        // gives false.
        return QuestManager.getCompletableAchievements(player).stream().anyMatch(questId -> QuestManager.isQuestClaimable(questId, player));
    }

    /**
     * Requires tournament data, an IN_PROGRESS phase and at least one attack point left; the null
     * check comes first because the phase is read from that data.
     */
    public static boolean hasRoyalTournamentAlert() {
        if (SupportUtils.game.getTournamentData() == null) {
            return false;
        }

        if (!SupportUtils.game.getTournamentData().status.equals(TournamentPhase.IN_PROGRESS)) {
            return false;
        }

        return RoyalTournament.hasAttackPoints();
    }

    /**
     * Returns false only while the NOTIFICATION_BADGES tutorial action is active, hiding badges
     * during that step.
     */
    public static boolean areBadgesEnabled() {
        if (!TutorialManager.isActive(ActionType.NOTIFICATION_BADGES)) {
            return true;
        }
        return false;
    }

    public static boolean hasGuildDungeonAlert() {
        // No current match, or no unit for the current user on side one, gives false; otherwise
        // the unit must be ACTIVE with a star count of at least its hp.
        MatchImpl match = SupportUtils.game.getCurrentMatch();
        if (match == null) {
            return false;
        }

        UnitImpl unit = match.getSideOneData().findUnit(SupportUtils.game.getUser().getId());
        return unit != null && unit.getUnitType() == GuildMemberStatus.ACTIVE && unit.getStars() >= unit.getHp();
    }

    public static boolean hasNewsAlert() {
        return SupportUtils.game.isFactionBadgeVisible();
    }

    /**
     * A free GOLD reward is checked first; SILVER is only checked when GOLD has none.
     */
    public static boolean hasCurrencyAlert(Player player) {
        return hasClaimableRewards(player, RewardSource.GOLD) || hasClaimableRewards(player, RewardSource.SILVER);
    }
}
