/*
 * Compares RewardEntry objects for the campaign source list. For elite-campaign ties it reads the
 * current user's unlock state, so the same two entries can compare differently as the user
 * progresses.
 */
package com.prirevik.voxelgo.game.data.item;

import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;

/**
 * Orders campaign sources by battle mode, then beaten elite stages first, then by amount and level.
 */
final class SourceOrder implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // The comparator is raw, so passing anything other than a RewardEntry throws
        // ClassCastException.
        RewardEntry e1 = (RewardEntry) o1;
        RewardEntry e2 = (RewardEntry) o2;

        int typeComp = 0;
        if (e1.type != e2.type) {
            // Ordinal subtraction makes the enum declaration order decide between different modes.
            typeComp = e1.type.ordinal() - e2.type.ordinal();
        } else {
            // Only elite campaign entries are split by unlock state, with the unlocked one sorting
            // first.
            if (e1.type == BattleMode.CAMPAIGN_ELITE) {
                boolean beaten1 = CampaignManager.isLevelUnlocked(
                        SupportUtils.game.getUser(), e1.type, e1.amount, e1.level
                );
                boolean beaten2 = CampaignManager.isLevelUnlocked(
                        SupportUtils.game.getUser(), e2.type, e2.amount, e2.level
                );
                if (beaten1 != beaten2) {
                    return beaten1 ? -1 : 1;
                }
            }
            // Example: amounts 2 and 5 give -3; equal amounts with levels 4 and 1 give 3.
            typeComp = e1.amount != e2.amount ? e1.amount - e2.amount : e1.level - e2.level;
        }

        return typeComp;
    }
}
