package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.Never;

import java.util.Arrays;
import java.util.Map;

/**
 * The data for a single quest.
 */
public class QuestData extends QuestDataAccessor {

    /** The unique ID of the quest. */
    public int id;

    /** The type of quest. */
    public QuestType type = QuestType.DAILY_QUEST;

    /** The sort order of this quest. */
    public int sortIndex;

    /**
     * A string that represents an icon used by this quest.
     */
    public String icon = "";

    /**
     * The description key of the quest.
     */
    public String key = "DEFAULT";

    /**
     * The action URL of this quest.
     */
    public String actionURL = "";

    /**
     * The rewards for this quest.
     */
    public RewardParser[] rewards = RewardParser.EMPTY;

    /**
     * The previous quest ID, or -1 if there is none.
     */
    public int previousQuest = -1;

    /**
     * The requirement for the quest to be unlocked.
     */
    public Requirement unlockRequirement = Never.INSTANCE;

    /**
     * The requirement that needs to be satisfied in order to complete the quest.
     */
    public Requirement completeRequirement = Never.INSTANCE;

    /**
     * Stored and printed by toString only; this class reads it nowhere else.
     */
    public String googleID;

    /**
     * Additional data for the quest.
     */
    public Map<String, Object> extra;

    @Override
    public final Object getRawValue( final String p_Key ) {
        // Without an extra map every key is absent.
        return this.extra != null ? this.extra.get(p_Key) : null;
    }

    @Override
    public final int getCurrentQuestId() {
        return this.id;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Parent implementation.
     */
    @Override
    public final int getPreviousQuestId() {
        // Returns -1 when there is no previous quest.
        return this.previousQuest;
    }

    @Override
    public String toString() {
        return "QuestData [id=" + this.id + ", type=" + this.type + ", sortIndex=" + this.sortIndex + ", icon=" + this.icon + ", key=" + this.key
                + ", actionURL=" + this.actionURL + ", rewards=" + Arrays.toString(this.rewards) + ", previousQuest=" + this.previousQuest + ", unlockRequirement="
                + this.unlockRequirement + ", completeRequirement=" + this.completeRequirement + ", googleID=" + this.googleID + ", extra=" + this.extra + "]";
    }

}
