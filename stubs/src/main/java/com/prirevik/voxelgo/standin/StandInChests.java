/*
 * Stand-in for the game server's side of the chests. The client rolls a chest's rewards itself
 * (ChestHelper.openChests, from its chest seeds and the drop tables) once the server has
 * acknowledged its seeds, and then reports the chest and its rewards (BuyChests1) without waiting
 * on a reply. The stand-in acknowledges the seeds (RequestChestAcknowledgement1 with
 * ChestAcknowledgement1), keeping them as the player's, and applies a reported chest to its player
 * as ChestHelper applied it on the client (the item or the free chest used up, else the price
 * paid; the rewards given; a free gold chest's roll counted), so the next ResyncData agrees with
 * what the client shows. A gift of gold chests (GiftGoldChests1) is paid and mailed (see gift). A new
 * player owns a portrait colour, a border and a chat stamp (see STARTING_COSMETICS).
 */
package com.prirevik.voxelgo.standin;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.gifting.GiftingStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.GiftGoldChests;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.RandomSeedType;
import com.prirevik.voxelgo.network.messages.RequestChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TimestampKey;

final class StandInChests {
    private static final Log LOG = LogFactory.getLog(StandInChests.class);
    /** The daily counter of free silver chests, as ChestHelper and DailyLimits name it. */
    static final String SILVER_CHANCE = "chest_silver_chance";
    /**
     * The code grants a new player no cosmetic, and the collections screen (the map's wardrobe)
     * lists the owned ones: a new player owns the default portrait colour (the tab the screen opens
     * on, the only one before the cosmetics tutorial), a portrait border and a chat stamp of the
     * shipped item table.
     */
    static final String[] STARTING_COSMETICS = { "PORTRAIT_COLOR_DEFAULT", "PORTRAIT_ANGEL", "STAMP_ACORN" };

    private StandInChests() {
    }

    /** Gives a new player its starting cosmetics, one of each. */
    static void giveStartingCosmetics(final StandInPlayer player) {
        for (String item : STARTING_COSMETICS) {
            player.userExtra.items.put(EnumParser.lookup(LootItemKind.class, item), 1);
        }
    }

    /** Keeps the client's chest seeds as the player's and acknowledges them. */
    static ChestAcknowledgement acknowledge(final StandInPlayer player, final RequestChestAcknowledgement request) {
        for (Map.Entry<RandomSeedType, Long> seed : request.seeds.entrySet()) {
            player.userExtra.seeds.put(LootSource.valueOf(seed.getKey().name()), seed.getValue());
        }
        return new ChestAcknowledgement();
    }

    /**
     * Applies a chest the client opened: each of its opens (usedItemQuantity) used one of the
     * item, or the stored free chest (a single chest at no cost), or paid the cost in the chest's
     * currency; then its rewards are the player's.
     */
    static void apply(final StandInPlayer player, final BuyChests buy, final long now) {
        final int opens = Math.max(1, buy.usedItemQuantity);
        if (buy.usedItem != null && buy.usedItem != LootItemKind.NONE && buy.usedItem != LootItemKind.DEFAULT) {
            player.userExtra.items.merge(buy.usedItem, -opens, Integer::sum);
        } else if (buy.cost == 0 && buy.count == 1 && (buy.chestType == RewardSource.SILVER || buy.chestType == RewardSource.GOLD)) {
            // One held chest is spent (a generated one, or one of a gift's), as ChestHelper burns it;
            // the next one is generated from now on.
            ResourceType chest = buy.chestType == RewardSource.SILVER ? ResourceType.SILVER_CHEST : ResourceType.GOLD_CHEST;
            player.userExtra.resourceAmounts.put(chest, Math.max(0L, player.userExtra.resourceAmounts.getOrDefault(chest, 0L) - 1));
            player.userExtra.resourceTimers.put(chest, now);
            if (buy.chestType == RewardSource.GOLD) {
                freeGoldChestRolled(player, now);
            }
            if (buy.chestType == RewardSource.SILVER) {
                int chances = player.userExtra.tempCounters.getOrDefault(SILVER_CHANCE, DailyLimits.getDailyCategory(null, SILVER_CHANCE));
                player.userExtra.tempCounters.put(SILVER_CHANCE, Math.max(0, chances - 1));
            }
        } else {
            // No event chest is offered here: an event chest is paid in diamonds, as ChestHelper
            // prices one without event data.
            ResourceType currency = buy.chestType == RewardSource.EVENT ? ResourceType.DIAMONDS : ChestHelper.getChestCostCurrency(buy.chestType, null);
            add(player, currency, -(long) buy.cost * opens);
        }
        for (RewardDrop drop : buy.rewardDrops) {
            if (drop.resourceType != null && drop.resourceType != ResourceType.DEFAULT) {
                add(player, drop.resourceType, drop.quantity);
            } else if (drop.itemType != null && drop.itemType != LootItemKind.DEFAULT && !drop.wasHeroDrop) {
                player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
            } else {
                LOG.info("Chest reward not kept for player " + player.getId() + ": " + drop);
            }
        }
        player.userExtra.stringCounters.merge("chest_any", buy.count * opens, Integer::sum);
        LOG.info("Player " + player.getId() + " opened " + opens + " x " + buy.count + " " + buy.chestType + " chest(s) for "
                + buy.cost + ": " + buy.rewardDrops.size() + " reward(s)");
    }

    /**
     * Applies a gift of gold chests as ServerRequests.giftGold charges it: gifting unlocked, and the
     * gold chest's price for one or ten, for each receiver, burnt from the sender's diamonds (else
     * refused, nothing given); then each receiver is mailed its chests (GIFT_GOLD_CHEST: free gold
     * chests, the resource GOLD_CHEST that the chests screen opens, one for each chest given), and
     * the sender its reward as GiftingScreen shows it (SENDER_GIFT: gifting_sender_rewards.tab's,
     * times the receivers).
     */
    static void gift(final StandInPlayer sender, final GiftGoldChests gift, final Map<Long, StandInPlayer> players, final long now) {
        synchronized (sender) {
            final PlayerData data = StandInHeroes.playerData(sender);
            try {
                if (!UnlockableStats.isUnlocked(UnlockFeature.GIFTING, data)) {
                    throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.GIFTING));
                }
                ResourceHelper.burnResource(data, ResourceType.DIAMONDS, (long) ChestHelper.getChestCost(RewardSource.GOLD, gift.isTen ? 10 : 1,
                        EventSchedules.getSecondaryConfig()) * gift.recipients.size(), "GOLD GIFT", gift.isTen ? "tenX" : "single");
            } catch (ClientErrorException e) {
                LOG.info("GiftGoldChests1 refused for player " + sender.getId() + ": " + e.getErrorCode());
                return;
            }
            sender.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        }
        for (Long id : gift.recipients) {
            StandInPlayer receiver = players.get(id);
            if (receiver == null) {
                LOG.info("Gift of player " + sender.getId() + ": no player " + id);
                continue;
            }
            MailMessage chests = StandInMail.mail(MailType.GIFT_GOLD_CHEST, "A gift from " + sender.getName(), now);
            chests.fromSender = sender.getName();
            RewardDrop chest = new RewardDrop();
            chest.resourceType = ResourceType.GOLD_CHEST;
            chest.quantity = gift.isTen ? 10 : 1;
            chests.extra.attachments.add(chest);
            synchronized (receiver) {
                receiver.mail.add(chests);
            }
        }
        MailMessage thanks = StandInMail.mail(MailType.SENDER_GIFT, "Thanks for your gift", now);
        List<RewardDrop> rewards = GiftingStats.getRewards(gift.isTen);
        for (RewardDrop drop : rewards) {
            drop.quantity *= gift.recipients.size();
        }
        thanks.extra.attachments.addAll(rewards);
        synchronized (sender) {
            sender.mail.add(thanks);
        }
        LOG.info("Player " + sender.getId() + " gave " + (gift.isTen ? "ten gold chests" : "a gold chest") + " to " + gift.recipients + ", diamonds left " + sender.userInfo.diamonds);
    }

    /**
     * Counts a free gold chest's roll as ChestHelper.openChests counts it (FREE_GOLD_CHEST_ROLLS,
     * which the welcome week and the gold chest's generation time read), and moves the welcome
     * week from its first day claimed to its second, with the time.
     */
    private static void freeGoldChestRolled(final StandInPlayer player, final long now) {
        player.userExtra.flagValues.merge(AccountFlag.FREE_GOLD_CHEST_ROLLS.name(), 1, Integer::sum);
        if (Integer.valueOf(1).equals(player.userExtra.flagValues.get(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED.name()))) {
            player.userExtra.flagValues.put(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED.name(), 2);
            player.userExtra.timestamps.put(TimestampKey.LAST_WELCOME_WEEK_REWARD, now);
        }
    }

    private static void add(final StandInPlayer player, final ResourceType type, final long amount) {
        if (type == ResourceType.DIAMONDS) {
            player.userInfo.diamonds += (int) amount;
        } else {
            player.userExtra.resourceAmounts.merge(type, amount, Long::sum);
        }
    }
}
