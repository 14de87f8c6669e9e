/*
 * Stand-in for the game server's unlock of a guild shop booth (Action1 UNLOCK_GUILD_SHOP_BOOTH,
 * the booth's ShopCategory in TYPE, as ServerRequests.unlockGuildShopBooth sends it; the client
 * leaves it to the server): a booth not yet open, at the shop level that its
 * guildshop_booth_constants.tab row asks (MIN_SHOP_LEVEL), opens for its UNLOCK_COST in the
 * guild's influence, as GuildShopEntry prices it, with its slots, stock size and variety at their
 * first level. What members may stock there (the booth's daily
 * inventory) is each ROOT row of its guildshop_booth_<booth>.tab, read as CommandDispatcher reads
 * a stocked drop. The guild's members online, the buyer too, are told the guild's GuildShopInfo, as for
 * GET_GUILD_SHOP_INFO, its GuildInfo and its GuildInfluenceDiff with the influence left (which the
 * client's influence bars follow). The commands that stock, buy from and upgrade a booth are
 * applied as the client applies them (StandInHeroes).
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.GuildInfluenceDiff;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildShopBoothData;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class StandInGuildShop {
    private static final Log LOG = LogFactory.getLog(StandInGuildShop.class);

    private final File statsFolder;

    StandInGuildShop(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** Opens the booth when the guild can pay for it; the guild's shop, guild info and influence (GuildInfluenceDiff) either way. */
    List<Message> unlock(final StandInPlayer player, final StandInGuild guild, final ActionMessage request) throws IOException {
        List<Message> replies = new ArrayList<>();
        if (guild == null) {
            replies.add(StandInGuilds.refusal("Not in a guild."));
            return replies;
        }
        ShopCategory booth = AdNetwork.tryValueOf(ShopCategory.class, request.extra.get(ClientEventParam.TYPE), ShopCategory.DEFAULT);
        TrackerStoreImpl shop = new TrackerStoreImpl(guild.toShopInfo().shopInfo);
        GuildInfo info = guild.toGuildInfo();
        int cost = GuildShopStats.getUnlockCost(booth);
        if (booth == ShopCategory.DEFAULT || shop.getRecordView(booth) != null || cost < 0 || info.influence < cost
                || GuildShopHelper.getShopLevel(shop) < GuildShopStats.getMinShopLevel(booth)) {
            LOG.info("UNLOCK_GUILD_SHOP_BOOTH " + booth + " refused for guild " + guild.getId() + ": open, unknown, its level or influence");
        } else {
            GuildShopBoothData data = new GuildShopBoothData();
            data.dailyInventory.addAll(inventory(booth));
            // Each upgrade at its first level: the booth's guildshop_<booth>_shop.tab rows start at 1.
            for (GuildShopStat stat : new GuildShopStat[] {GuildShopStat.INVENTORY_SLOTS, GuildShopStat.STOCKING_SIZE, GuildShopStat.INVENTORY_VARIETY}) {
                data.shopUpgrades.put(stat, 1);
            }
            info.influence -= cost;
            shop.putRecord(booth, data);
            LOG.info("Guild " + guild.getId() + " unlocked its " + booth + " booth for " + cost + " influence: " + data.dailyInventory.size() + " goods to stock");
        }
        replies.add(guild.toShopInfo());
        replies.add(info);
        GuildInfluenceDiff influence = new GuildInfluenceDiff();
        influence.influence = info.influence;
        replies.add(influence);
        return replies;
    }

    /** The booth's table's ROOT rows as drops: an item, else a resource, and the row's quantity. */
    private List<RewardDrop> inventory(final ShopCategory booth) throws IOException {
        List<RewardDrop> drops = new ArrayList<>();
        File table = new File(this.statsFolder, "guildshop_booth_" + booth.name().toLowerCase(Locale.ROOT) + ".tab");
        List<String> lines = table.isFile() ? Files.readAllLines(table.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            String[] cells = line.split("\t", -1);
            if (cells.length > 4 && "ROOT".equals(cells[1].trim())) {
                RewardDrop drop = new RewardDrop();
                drop.itemType = AdNetwork.tryValueOf(LootItemKind.class, cells[4].trim(), LootItemKind.DEFAULT);
                drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, cells[4].trim(), ResourceType.DEFAULT);
                drop.quantity = Integer.parseInt(cells[3].trim());
                drops.add(drop);
            }
        }
        return drops;
    }
}
