/*
 * Stand-in for the game server's guild perks: an upgrade (Action1 UPGRADE_GUILD_PERK, the perk in
 * TYPE and the level it reaches in LEVEL, as ServerRequests.upgradeGuildPerk sends it) is applied
 * to the player's guild as SupportUtils.upgradeGuildPerk applies it on the client: the level's
 * COST (guild_perk_<perk>.tab) taken from the guild's influence and the perk set to the level.
 * The guild's ruler asks; a guild without the influence, a level the table doesn't list, or
 * one other than the perk's next, changes nothing. An upgrade is told to the guild's members online, the buyer too (GuildPerkUpgraded1).
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildPerkUpgraded;
import com.prirevik.voxelgo.network.messages.GuildRole;

final class StandInGuildPerks {
    private static final Log LOG = LogFactory.getLog(StandInGuildPerks.class);

    private final File statsFolder;

    StandInGuildPerks(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** The upgrade applied, as the guild's members are told it (GuildPerkUpgraded1: the influence left, the perk and its level), or null when refused. */
    GuildPerkUpgraded upgrade(final StandInPlayer player, final StandInGuild guild, final ActionMessage request) throws IOException {
        final GuildPerk perk = AdNetwork.tryValueOf(GuildPerk.class, request.extra.get(ClientEventParam.TYPE), GuildPerk.UNKNOWN);
        final String level = request.extra.get(ClientEventParam.LEVEL);
        final File table = new File(this.statsFolder, "guild_perk_" + perk.name().toLowerCase(Locale.ROOT) + ".tab");
        if (guild == null || level == null || player.userInfo.basicInfo.guildRole != GuildRole.RULER || !table.isFile()
                || !level.trim().equals(Integer.toString(guild.toGuildInfo().perks.getOrDefault(perk, 0) + 1))) {
            LOG.info("UPGRADE_GUILD_PERK " + perk + " refused: no guild, level, permission or table");
            return null;
        }
        final List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
        final int cost = Arrays.asList(lines.get(0).split("\t", -1)).indexOf("COST");
        for (String line : lines.subList(1, lines.size())) {
            final String[] cells = line.split("\t", -1);
            if (cells[0].trim().equals(level.trim()) && cost >= 0 && cost < cells.length) {
                final boolean paid = guild.upgradePerk(perk, Integer.parseInt(level.trim()), Integer.parseInt(cells[cost].trim()));
                LOG.info("Guild " + guild.getId() + " perk " + perk + " to level " + level + (paid ? "" : " refused: not enough influence"));
                if (!paid) {
                    return null;
                }
                final GuildPerkUpgraded upgraded = new GuildPerkUpgraded();
                upgraded.influence = guild.toGuildInfo().influence;
                upgraded.perk = perk;
                upgraded.perkLevel = Integer.parseInt(level.trim());
                return upgraded;
            }
        }
        return null;
    }
}
