/*
 * Stand-in for the game server's side of the top bar's purchases with diamonds: the gold bar's
 * alchemy (Action1 BUY_GOLD, COUNT purchases) and the stamina bar's (Action1 BUY_STAMINA). The
 * client applies each itself (ResourceHelper.buyGold and buyStamina) and tells the server without
 * waiting; the stand-in applies it to its player as the client did, from the same tables, so the
 * next resync agrees. Alchemy: from its unlock level (unlockables.tab's ALCHEMY), within the day's
 * allowance (vipstats.tab's ALCHEMY at the player's VIP level, the buy_gold counter); purchase n
 * costs midasvaluestats.tab's COST of row n + 1 and pays TOTAL_GOLD (B the row's BASE_GOLD, L the
 * team level) times a crit drawn from midascritstats.tab with the player's ALCHEMY seed, which
 * then moves on as PlayerData.returnSeed moves it. Stamina: with the stamina regained since its
 * timer counted in as the client counts it, below uservalues.tab's STAMINA_HARD_CAP, within
 * vipstats.tab's STAMINA_PURCHASE (the buy_stamina counter), priced by staminapurchasestats.tab,
 * STAMINA_PER_PURCHASE a purchase. A purchase the player can't pay, or
 * past its allowance, changes nothing, as the client refuses it. The special events' alchemy and
 * stamina bonuses are not applied: the stand-in's events (special_events.tab) carry none.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.pelritra.math.Expression;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.WeightedTree;
import com.prirevik.voxelgo.game.data.CritLevel;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StandInPurchases {
    private static final Log LOG = LogFactory.getLog(StandInPurchases.class);
    /** The daily counters of the purchases, as DailyLimits names them. */
    static final String BUY_GOLD = "buy_gold";
    static final String BUY_STAMINA = "buy_stamina";
    /** The stamina a purchase gives, as ResourceHelper.buyStamina gives it. */
    static final int STAMINA_PER_PURCHASE = 120;

    private final File statsFolder;

    StandInPurchases(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** Applies the client's alchemy: COUNT purchases of gold for diamonds, all or none. */
    void buyGold(final StandInPlayer player, final ActionMessage request) throws IOException {
        final int count = Integer.parseInt(request.extra.get(ClientEventParam.COUNT));
        final int teamLevel = player.userExtra.teamLevel;
        final int made = player.userExtra.stringCounters.getOrDefault(BUY_GOLD, 0);
        if (teamLevel < Integer.parseInt(cell("unlockables.tab", "ALCHEMY", "TEAM_LEVEL_REQ", "0"))
                || made + count > vip(player, "ALCHEMY")) {
            LOG.info("Player " + player.getId() + " can't buy gold " + count + " more time(s) today");
            return;
        }
        final WeightedTree<Integer> crits = new WeightedTree<>();
        final List<String[]> critRows = rows("midascritstats.tab");
        for (String[] row : critRows.subList(1, critRows.size())) {
            crits.add(CritLevel.valueOf(row[0].trim()).getValue(), Integer.parseInt(row[1].trim()));
        }
        // The last TOTAL_GOLD cell of the table, as MidasStats keeps it.
        final List<String[]> values = rows("midasvaluestats.tab");
        final int column = Arrays.asList(values.get(0)).indexOf("TOTAL_GOLD");
        String formula = "B";
        for (String[] row : values.subList(1, values.size())) {
            if (column < row.length && !row[column].trim().isEmpty()) {
                formula = row[column].trim();
            }
        }
        final Expression total = new Expression(formula);
        final Long seed = player.userExtra.seeds.get(LootSource.ALCHEMY);
        final Random random = new Random(seed != null ? seed.longValue() : AdNetwork.getDefaultSeed(player.getId(), LootSource.ALCHEMY));
        int cost = 0;
        long gold = 0;
        for (int i = 0; i < count; i++) {
            final String row = Integer.toString(made + i + 1);
            cost += Integer.parseInt(cell("midasvaluestats.tab", row, "COST", "0"));
            total.setVariable("B", Integer.parseInt(cell("midasvaluestats.tab", row, "BASE_GOLD", "0")));
            total.setVariable("L", teamLevel);
            gold += (int) total.evaluate() * crits.pick(random).intValue();
        }
        if (player.userInfo.diamonds < cost) {
            LOG.info("Player " + player.getId() + " can't pay " + cost + " diamonds for gold");
            return;
        }
        player.userInfo.diamonds -= cost;
        player.userExtra.resourceAmounts.merge(ResourceType.GOLD, gold, Long::sum);
        player.userExtra.stringCounters.put(BUY_GOLD, made + count);
        player.userExtra.seeds.put(LootSource.ALCHEMY, random.nextLong());
        LOG.info("Player " + player.getId() + " bought " + gold + " gold for " + cost + " diamonds");
    }

    /**
     * Applies the client's stamina purchase, to the stamina as the client reads it: below the team
     * level's cap (teamlevelstats.tab's MAX_STAMINA), the stored stamina regains one each
     * STAMINA_GENERATION_INTERVAL (uservalues.tab) since its timer, as
     * ResourceHelper.regenerateResource has it; past the cap the timer restarts now.
     */
    void buyStamina(final StandInPlayer player, final long now) throws IOException {
        final long stored = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L);
        final long cap = Long.parseLong(cell("teamlevelstats.tab", Integer.toString(player.userExtra.teamLevel), "MAX_STAMINA", "0"));
        long stamina = stored;
        if (stored < cap) {
            final long timer = player.userExtra.resourceTimers.getOrDefault(ResourceType.STAMINA, 0L);
            final long interval = millis(cell("uservalues.tab", "STAMINA_GENERATION_INTERVAL", "VALUE", "6 m"));
            stamina = Math.min(cap, stored + Math.max(0L, (now - timer - 1) / interval));
        }
        final int made = player.userExtra.stringCounters.getOrDefault(BUY_STAMINA, 0);
        final List<String[]> costs = rows("staminapurchasestats.tab");
        final int cost = Integer.parseInt(costs.get(Math.min(made + 1, costs.size() - 1))[1].trim());
        if (stamina >= Integer.parseInt(cell("uservalues.tab", "STAMINA_HARD_CAP", "VALUE", "0"))
                || made >= vip(player, "STAMINA_PURCHASE") || player.userInfo.diamonds < cost) {
            LOG.info("Player " + player.getId() + " can't buy stamina");
            return;
        }
        player.userInfo.diamonds -= cost;
        player.userExtra.resourceAmounts.put(ResourceType.STAMINA, stamina + STAMINA_PER_PURCHASE);
        player.userExtra.resourceTimers.put(ResourceType.STAMINA, now);
        player.userInfo.basicInfo.stamina = stamina + STAMINA_PER_PURCHASE;
        player.userExtra.stringCounters.put(BUY_STAMINA, made + 1);
        LOG.info("Player " + player.getId() + " bought " + STAMINA_PER_PURCHASE + " stamina for " + cost + " diamonds");
    }

    /**
     * Brings the stored stamina up to now before a battle spends it, as the client's
     * ResourceHelper.regenerateResource and setResource do: one each STAMINA_GENERATION_INTERVAL
     * since its timer, up to the team level's MAX_STAMINA, the timer moved on by the intervals
     * counted; from the cap the spend restarts the timer now.
     */
    void regenerateStamina(final StandInPlayer player, final long now) throws IOException {
        final long stored = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L);
        final long cap = Long.parseLong(cell("teamlevelstats.tab", Integer.toString(player.userExtra.teamLevel), "MAX_STAMINA", "0"));
        final long timer = player.userExtra.resourceTimers.getOrDefault(ResourceType.STAMINA, 0L);
        final long interval = millis(cell("uservalues.tab", "STAMINA_GENERATION_INTERVAL", "VALUE", "6 m"));
        final long gained = Math.max(0L, Math.min(cap - stored, (now - timer - 1) / interval));
        player.userExtra.resourceAmounts.put(ResourceType.STAMINA, stored + gained);
        player.userExtra.resourceTimers.put(ResourceType.STAMINA, stored + gained >= cap ? now : timer + gained * interval);
    }

    /** A duration of uservalues.tab ("6 m": a number and s, m, h or d) in milliseconds. */
    private static long millis(final String duration) {
        final String[] parts = duration.trim().split("\\s+");
        final long amount = Long.parseLong(parts[0]);
        switch (parts.length > 1 ? parts[1] : "s") {
            case "d":
                return amount * 86400000L;
            case "h":
                return amount * 3600000L;
            case "m":
                return amount * 60000L;
            default:
                return amount * 1000L;
        }
    }

    /** vipstats.tab's value of the column at the player's VIP level (its row in table order). */
    private int vip(final StandInPlayer player, final String column) throws IOException {
        final List<String[]> rows = rows("vipstats.tab");
        final int index = Arrays.asList(rows.get(0)).indexOf(column);
        final String[] row = rows.get(Math.min(player.userInfo.basicInfo.vipLevel + 1, rows.size() - 1));
        return Integer.parseInt(row[index].trim());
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
        final int index = Arrays.asList(rows.get(0)).indexOf(column);
        for (String[] cells : rows) {
            if (cells[0].trim().equals(row) && index >= 0 && index < cells.length && !cells[index].trim().isEmpty()) {
                return cells[index].trim();
            }
        }
        return fallback;
    }
}
