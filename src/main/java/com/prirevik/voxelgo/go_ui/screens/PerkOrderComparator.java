/*
 * Orders perks within a single category. Perks whose next level the guild level allows come before
 * locked ones, and unmaxed perks come before maxed ones. Among the rest, unlocked perks are sorted
 * by ascending next-level cost and locked ones by the guild level their next level requires.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.GuildPerk;

import java.util.Comparator;
import app.SupportUtils;

final class PerkOrderComparator implements Comparator<GuildPerk> {

    private GuildPerkScreen screen;

    private PlayerData guildPerks;

    private GuildWrapper guildInfo;

    /**
     * The guild reference is read once here; if SupportUtils.game later returns a different guild
     * object, this comparator keeps using the earlier one.
     */
    PerkOrderComparator(GuildPerkScreen screen) {
        this.screen = screen;
        this.guildPerks = SupportUtils.game.getUser();
        this.guildInfo = SupportUtils.game.getGuild();
    }

    @Override
    public final int compare(GuildPerk a, GuildPerk b) {
        int aCost = SupportUtils.getNextPerkCost(guildInfo, a);
        int bCost = SupportUtils.getNextPerkCost(guildInfo, b);

        int aLevel = guildInfo.getStat(a);
        int bLevel = guildInfo.getStat(b);

        boolean aMax = SupportUtils.hasMaxedPerk(guildInfo, a);
        boolean bMax = SupportUtils.hasMaxedPerk(guildInfo, b);

        // Locked means the next level (current level plus one) needs a higher guild level than the
        // guild has.
        boolean aLocked = GuildPerkStats.getRequiredGuildLevel(a, aLevel + 1) > guildInfo.getGuildLevel();
        boolean bLocked = GuildPerkStats.getRequiredGuildLevel(b, bLevel + 1) > guildInfo.getGuildLevel();
        if (aLocked && !bLocked) {
            return 1;
        }
        if (!aLocked && bLocked) {
            return -1;
        }
        if (!aMax && bMax) {
            return -1;
        }
        if (aMax && !bMax) {
            return 1;
        }
        if (aLocked) {
            // Example: aLevel 0 and bLevel 3 return 3, which places a after b.
            if ((aLevel == 0 && bLevel > 0) || (aLevel > 0 && bLevel == 0)) { // exactly one has no levels yet, so put it last
                return bLevel - aLevel;
            } else { // otherwise sort by the guild level the next level requires
                return GuildPerkStats.getRequiredGuildLevel(a, aLevel + 1) - GuildPerkStats.getRequiredGuildLevel(b, bLevel + 1);
            }
        } else {
            return aCost - bCost;
        }
    }

}
