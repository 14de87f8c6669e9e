package com.prirevik.voxelgo.game.data.quests;

import java.util.Map;

/**
 * A special view of a quest data object that allows for additional raw values to be put in. This allows for the
 * creation of a requirement that wraps another requirement and allows for additional values to be made available.
 */
public final class ExtraQuestData extends QuestDataAccessor {

    /**
     * Wrapped accessor; quest IDs and values missing from extra come from it.
     */
    private QuestDataAccessor parent;
    private Map<String, Object> extra;

    public ExtraQuestData( final QuestDataAccessor wrap, final Map<String, Object> extra ) {
        this.parent = wrap;
        this.extra = extra;
    }

    @Override
    public final Object getRawValue( final String key ) {
        final Object val = this.extra != null ? this.extra.get(key) : null;
        // A key mapped to null in extra falls through to the parent as if absent.
        return val == null ? this.parent.getRawValue(key) : val;
    }

    @Override
    public final int getCurrentQuestId() {
        return this.parent.getCurrentQuestId();
    }

    @Override
    public final int getPreviousQuestId() {
        return this.parent.getPreviousQuestId();
    }

    @Override
    public final String toString() {
        return "QuestExtra [parent=" + this.parent + ", extra=" + this.extra + "]";
    }

}
