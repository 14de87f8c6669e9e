/*
 * Orders guild tier rows for the standings list by lower tier first, then more crowns, then the
 * earlier crown tiebreak time, and then guild name alphabetically.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.network.messages.GuildWarTierRow;

import java.util.Comparator;

final class RankEntryComparator implements Comparator {
    private WarRankingScreen owner;
    
    RankEntryComparator(WarRankingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        GuildWarTierRow r0 = (GuildWarTierRow)first;
        GuildWarTierRow r1 = (GuildWarTierRow)second;
        int tierComp = Integer.compare(r0.tier, r1.tier);
        if (tierComp != 0) {
            return tierComp;
        }
        
        // The operands are swapped so that higher crown counts sort first.
        int crownComp = Integer.compare(r1.crowns, r0.crowns);
        if (crownComp != 0) {
            return crownComp;
        }

        int crownTiebreak = Long.compare(r0.crownTiebreakTime, r1.crownTiebreakTime);
        if (crownTiebreak != 0) {
            return crownTiebreak;
        }
        
        // Name order is the last key, so two rows that also share a name compare as equal.
        return r0.guildInfo.name.compareTo(r1.guildInfo.name);
    }
}
