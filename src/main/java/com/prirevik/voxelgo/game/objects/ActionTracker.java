/*
 * Wraps an ArenaPromotionInfo message and reads and writes its fields directly, so any change
 * shows to every other holder of that message. Through ActionState it exposes the unclaimed
 * promotion tier and division; it also exposes the unclaimed demotion pair. reset records the
 * current promotion in the message's claimedRewards map under a "tier:division" key and then sets
 * the tier back to ArenaTier.DEFAULT. isRecorded builds the same key to look a pair up.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.ArenaPromotionInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;

public final class ActionTracker implements ActionState
{
    private final ArenaPromotionInfo message;

    public ActionTracker (ArenaPromotionInfo message)
    {
        this.message = message;
    }

    public final ArenaPromotionInfo getMessage ()
    {
        return this.message;
    }

    @Override
    public final ArenaTier getLastAction ()
    {
        return this.message.unclaimedPromotionTier;
    }

    @Override
    public final int getCount ()
    {
        return this.message.unclaimedPromotionDivision;
    }

    @Override
    public final void reset ()
    {
        // This must run before the tier is cleared on the next line, because the key is built from
        // the current tier. A tier whose string form is T with division 3 gives the key "T:3", the
        // same form isRecorded builds. The division keeps its value.
        this.message.claimedRewards.put (this.message.unclaimedPromotionTier + ":" + this.message.unclaimedPromotionDivision, 1);
        this.message.unclaimedPromotionTier = ArenaTier.DEFAULT;
    }

    @Override
    public final boolean isRecorded (ArenaTier promotion, int division)
    {
        return this.message.claimedRewards.containsKey (promotion + ":" + division);
    }

    public final ArenaTier getPrevAction ()
    {
        return this.message.unclaimedDemotionTier;
    }

    public final int getPrevCount ()
    {
        return this.message.unclaimedDemotionDivision;
    }

    public final void clearPrevAction ()
    {
        // Only the demotion tier is cleared. The demotion division keeps its value, and nothing is
        // written to claimedRewards.
        this.message.unclaimedDemotionTier = ArenaTier.DEFAULT;
    }
}
