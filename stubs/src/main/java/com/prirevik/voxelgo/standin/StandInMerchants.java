/*
 * Stand-in for the game server's merchants (the trader, the peddler, the black market, and the
 * token shops and the diamond shop that MerchantScreen shows). A refresh
 * (Action1 REFRESH_TRADER, TYPE and REASON) is answered with MerchantUpdate1: the merchant's new
 * stock, drawn by weight from the ROOT rows of its drop table (as MerchantStats names them:
 * normalMerchantDrops.tab, peddlerMerchantDrops.tab, battleMerchantDrops.tab ...), each listing priced as the table's
 * parameters say (Cost, else the item's GOLD_PRICE or DIAMOND_PRICE of itemstats.tab by its
 * PriceType, times CostScalar), and the next automatic refresh at the next of merchantstats.tab's
 * REFRESH_TIMES. A refresh before it is due is paid as MerchantManager pays it (PAID: the price of
 * merchantrefreshstats.tab for the merchant's refresh count; ITEM: one refresh item). A purchase
 * (PurchaseMerchantItem1) and an unlock (Action1 UNLOCK_MERCHANT) are applied as the client's
 * ServerRequests.buyMerchantItem and MerchantManager.unlockMerchant apply them, so the next
 * resync agrees; one that the player can't pay is left out, as the client refuses it.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;
import com.prirevik.voxelgo.network.messages.PurchaseMerchantItem;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class StandInMerchants {
    private static final Log LOG = LogFactory.getLog(StandInMerchants.class);
    /** Listings in a new stock: two rows of three on the merchant's screen. */
    static final int STOCK_SIZE = 6;
    private static final Pattern PARAMETER = Pattern.compile("\\{\\s*(\\w+)\\s*=\\s*([^}]*?)\\s*\\}");

    private final File statsFolder;
    private final Random random = new Random();

    StandInMerchants(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** The drop table of the merchant's stock, as MerchantStats names it. */
    private static String table(final MerchantType type) {
        switch (type) {
            case PEDDLER:
                return "peddlerMerchantDrops.tab";
            case BLACK_MARKET:
                return "blackMarketMerchantDrops.tab";
            case BATTLE_ARENA:
                return "battleMerchantDrops.tab";
            case CRYPT:
                return "cryptMerchantDrops.tab";
            case EXPEDITION:
                return "expeditionMerchantDrops.tab";
            case WAR_SHOP:
                return "warMerchantDrops.tab";
            case ROYAL_TOURNAMENT:
                return "royalTMerchantDrops.tab";
            case EPIC_GEAR:
                return "epicGearMerchantDrops.tab";
            case DIAMOND_SHOP:
                return "diamondShopDrops.tab";
            default:
                return "normalMerchantDrops.tab";
        }
    }

    /**
     * Refreshes the merchant when the client's own checks let it through (a paid refresh before
     * it is due costs the player as it cost on the client); else the stock stays. The reply is the
     * merchant as the player now has it.
     */
    MerchantUpdate refresh(final StandInPlayer player, final ActionMessage request, final long now) throws IOException {
        final MerchantType type = AdNetwork.tryValueOf(MerchantType.class, request.extra.get(ClientEventParam.TYPE), MerchantType.DEFAULT);
        final String mode = request.extra.get(ClientEventParam.REASON);
        final MerchantData merchant = merchant(player, type);
        boolean refreshed = merchant.nextAutoRefresh < now;
        if (!refreshed && "PAID".equals(mode)) {
            final String key = MerchantManager.getRefreshKey(type);
            final int count = player.userExtra.stringCounters.getOrDefault(key, 0);
            final ResourceType currency = AdNetwork.tryValueOf(ResourceType.class, cell("merchantstats.tab", type.name(), "REFRESH_RESOURCE_TYPE", "DIAMONDS"), ResourceType.DIAMONDS);
            final int offset = Integer.parseInt(cell("merchantstats.tab", type.name(), "REFRESH_COST_OFFSET", "0"));
            final int cost = refreshCost(count + 1 + offset);
            refreshed = pay(player, currency, cost);
            if (refreshed) {
                player.userExtra.stringCounters.put(key, count + 1);
            }
        } else if (!refreshed && "ITEM".equals(mode)) {
            final Integer items = player.userExtra.items.get(LootItemKind.MERCHANT_REFRESH_ITEM);
            refreshed = items != null && items.intValue() > 0;
            if (refreshed) {
                player.userExtra.items.put(LootItemKind.MERCHANT_REFRESH_ITEM, items.intValue() - 1);
            }
        }
        if (refreshed) {
            merchant.inventory = stock(type);
            merchant.nextAutoRefresh = nextRefresh(type, now);
            LOG.info("Player " + player.getId() + " " + type + " merchant refreshed (" + mode + "): " + merchant.inventory.size() + " listings");
        }
        final MerchantUpdate update = new MerchantUpdate();
        update.type = type;
        update.data = merchant;
        return update;
    }

    /**
     * Applies a purchase as the client applied it: the listing found by the client's own walk
     * (the typeIndex-th unbought listing of the item), its price paid, its item given, the listing
     * sold. A listing the player can't pay, or none left, changes nothing.
     */
    void purchase(final StandInPlayer player, final PurchaseMerchantItem request) {
        final MerchantData merchant = merchant(player, request.merchantType);
        MerchantItemData bought = null;
        int left = request.typeIndex;
        for (MerchantItemData listing : merchant.inventory) {
            if (!AdNetwork.compareDrops(listing.item, request.itemToPurchase, true)) {
                continue;
            }
            if (!listing.purchased) {
                bought = listing;
                if (left == 0) {
                    break;
                }
            }
            left--;
        }
        if (bought == null || !pay(player, bought.currency, bought.cost)) {
            LOG.info("Player " + player.getId() + " can't buy " + request.itemToPurchase + " from the " + request.merchantType + " merchant");
            return;
        }
        give(player, bought.item);
        bought.purchased = true;
        LOG.info("Player " + player.getId() + " bought " + bought.item.quantity + " " + name(bought.item) + " for " + bought.cost + " " + bought.currency);
    }

    /**
     * Unlocks the peddler or the black market for good as MerchantManager.unlockMerchant does: its
     * unlock cost (merchantConstants.tab) in diamonds, the merchant kept, its refresh due.
     */
    void unlock(final StandInPlayer player, final ActionMessage request) throws IOException {
        final MerchantType type = AdNetwork.tryValueOf(MerchantType.class, request.extra.get(ClientEventParam.TYPE), MerchantType.DEFAULT);
        final MerchantData merchant = merchant(player, type);
        if (merchant.permUnlocked || (type != MerchantType.PEDDLER && type != MerchantType.BLACK_MARKET)) {
            return;
        }
        final int cost = Integer.parseInt(cell("merchantConstants.tab", type.name() + "_UNLOCK_COST", "VALUE", "0"));
        if (pay(player, ResourceType.DIAMONDS, cost)) {
            merchant.permUnlocked = true;
            merchant.nextAutoRefresh = 0L;
            LOG.info("Player " + player.getId() + " unlocked the " + type + " merchant for " + cost + " diamonds");
        }
    }

    private static MerchantData merchant(final StandInPlayer player, final MerchantType type) {
        return player.userExtra.merchants.computeIfAbsent(type, key -> new MerchantData());
    }

    /** Up to STOCK_SIZE different ROOT rows of the merchant's table, drawn by their weights. */
    private List<MerchantItemData> stock(final MerchantType type) throws IOException {
        final List<String[]> rows = new ArrayList<>();
        for (String[] row : rows(table(type))) {
            if ("ROOT".equals(row[1].trim())) {
                rows.add(row);
            }
        }
        final List<MerchantItemData> stock = new ArrayList<>();
        while (stock.size() < STOCK_SIZE && !rows.isEmpty()) {
            int total = 0;
            for (String[] row : rows) {
                total += Integer.parseInt(row[2].trim());
            }
            int pick = this.random.nextInt(Math.max(1, total));
            String[] chosen = rows.get(rows.size() - 1);
            for (String[] row : rows) {
                pick -= Integer.parseInt(row[2].trim());
                if (pick < 0) {
                    chosen = row;
                    break;
                }
            }
            rows.remove(chosen);
            stock.add(listing(chosen));
        }
        return stock;
    }

    /** A ROOT row as a listing: its result and quantity, priced by its parameters. */
    private MerchantItemData listing(final String[] row) throws IOException {
        final String result = row[4].trim();
        final Map<String, String> parameters = new HashMap<>();
        final Matcher matcher = PARAMETER.matcher(result);
        while (matcher.find()) {
            parameters.put(matcher.group(1), matcher.group(2));
        }
        final String name = result.replaceAll("\\{.*", "").trim();
        final MerchantItemData listing = new MerchantItemData();
        listing.item.quantity = Integer.parseInt(row[3].trim());
        final ResourceType resource = AdNetwork.tryValueOf(ResourceType.class, name, ResourceType.DEFAULT);
        if (resource != ResourceType.DEFAULT) {
            listing.item.resourceType = resource;
        } else {
            listing.item.itemType = EnumParser.lookup(LootItemKind.class, name);
        }
        listing.currency = AdNetwork.tryValueOf(ResourceType.class, parameters.getOrDefault("PriceType", "GOLD"), ResourceType.GOLD);
        if (parameters.containsKey("Cost")) {
            listing.cost = Integer.parseInt(parameters.get("Cost"));
        } else {
            final String price = cell("itemstats.tab", name, listing.currency == ResourceType.DIAMONDS ? "DIAMOND_PRICE" : "GOLD_PRICE", "0");
            final double scalar = Double.parseDouble(parameters.getOrDefault("CostScalar", "1"));
            listing.cost = (int) Math.round(Integer.parseInt(price) * scalar * listing.item.quantity);
        }
        return listing;
    }

    /** The next of the merchant's refresh times (hours of the day, UTC) after now. */
    private long nextRefresh(final MerchantType type, final long now) throws IOException {
        final Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        final long midnight = day.getTimeInMillis();
        long next = Long.MAX_VALUE;
        for (String hours : cell("merchantstats.tab", type.name(), "REFRESH_TIMES", "0").split(",")) {
            long time = midnight + (long) (Double.parseDouble(hours.trim()) * 3600000L);
            if (time <= now) {
                time += 24L * 3600000L;
            }
            next = Math.min(next, time);
        }
        return next;
    }

    /** The refresh's price: merchantrefreshstats.tab's row, the last one past its end. */
    private int refreshCost(final int row) throws IOException {
        final List<String[]> rows = rows("merchantrefreshstats.tab");
        final String[] cost = rows.get(Math.min(row, rows.size() - 1));
        return Integer.parseInt(cost[1].trim());
    }

    /** Takes the price from the player when it has enough; false, and nothing taken, when not. */
    private static boolean pay(final StandInPlayer player, final ResourceType currency, final int cost) {
        if (currency == ResourceType.DIAMONDS) {
            if (player.userInfo.diamonds < cost) {
                return false;
            }
            player.userInfo.diamonds -= cost;
            return true;
        }
        final long held = player.userExtra.resourceAmounts.getOrDefault(currency, 0L);
        if (held < cost) {
            return false;
        }
        player.userExtra.resourceAmounts.put(currency, held - cost);
        return true;
    }

    private static void give(final StandInPlayer player, final RewardDrop drop) {
        if (drop.resourceType == ResourceType.DIAMONDS) {
            player.userInfo.diamonds += drop.quantity;
        } else if (drop.resourceType != null && drop.resourceType != ResourceType.DEFAULT) {
            player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
        } else {
            player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
        }
    }

    private static String name(final RewardDrop drop) {
        return drop.resourceType != null && drop.resourceType != ResourceType.DEFAULT ? drop.resourceType.name() : String.valueOf(drop.itemType);
    }

    /** The table's rows (the header first), cells split at tabs. */
    private List<String[]> rows(final String table) throws IOException {
        final List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(this.statsFolder, table).toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    /** The cell of the row named by its first cell, in the column the header names; else the fallback. */
    private String cell(final String table, final String row, final String column, final String fallback) throws IOException {
        final List<String[]> rows = rows(table);
        final List<String> header = java.util.Arrays.asList(rows.get(0));
        final int index = header.indexOf(column);
        for (String[] cells : rows) {
            if (cells[0].trim().equals(row) && index >= 0 && index < cells.length && !cells[index].trim().isEmpty()) {
                return cells[index].trim();
            }
        }
        return fallback;
    }
}
