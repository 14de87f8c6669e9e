/*
 * Finds this screen's guild in a war rankings reply and puts its crown rank in the screen's
 * placeholder label. WarRankingsReplyListener posts it to the libGDX render thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.WarRankings;
import com.prirevik.voxelgo.network.messages.WarRankingsRow;
import com.prirevik.voxelgo.network.messages.WarRankingsTier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Iterator;

// Shows this guild's crown rank from the received war rankings
final class CrownRankLabelUpdater implements Runnable {
    
    private WarRankingsReplyListener parent;
    private WarRankings rankings;

    CrownRankLabelUpdater(WarRankingsReplyListener owner, WarRankings warrankings) {
        parent = owner;
        rankings = warrankings;
    }

    public void run() {
        // Tiers and their rows are scanned in order, and the first row whose guild ID equals the
        // screen's guildId wins. A rank of 0 shows as "--".
        for (Iterator i$ = rankings.tiers.iterator(); i$.hasNext();) {
            WarRankingsTier warRankingsTier = (WarRankingsTier) i$.next();
            for (Iterator i$2 = warRankingsTier.rows.iterator(); i$2.hasNext();) {
                WarRankingsRow row = (WarRankingsRow) i$2.next();
                if (row.guild.guildID == parent.screen.guildId) {
                    parent.screen.placeholderLabel.setText(row.crownRank == 0 ? "--" : DisplayStringUtil.formatInt(row.crownRank));
                    return;
                }
            }

        }

        // This is reached only when no row matches, including an empty tier list.
        parent.screen.placeholderLabel.setText("--");
    }

}
