/*
 * Client-side record of one faction task. The constructor fixes its identity (id, slot, type,
 * difficulty, description) and seeds the status defaults. The public fields for progress, timing
 * and assignment are then written directly. getIconPath picks an asset path from the task's type,
 * and the static getDifficultyName turns a difficulty into a localized label from UiResources.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.logic.PortalLordsHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class ClientFactionQuestData {
    public long id;
    public int slot;
    public FactionQuestType questType;
    public FactionQuestDifficulty difficulty;
    public String description;
    public QuestState questState;
    public PortalLordsHelper.TaskStatus taskStatus;
    public long progress;
    public long goal;
    /**
     * The constructor sets this to -1, while the other timestamps set there start at 0.
     */
    public long expiresAt;
    public long assignedAt;
    public long completedAt;
    /**
     * The constructor does not set these, so they start at 0 until assigned.
     */
    public long startTime, endTime;
    public String label;
    /** How long the task runs once started, in milliseconds. */
    public long duration;
    /** The user the task is assigned to; 0 while no one holds it. */
    public long assignedUserId;
    /** Display name of the assigned user, filled in where a guild roster is at hand. */
    public String playerName;
    /** When the task's faction event ends for this player; left 0 when no event is active. */
    public long eventEndTime;

    /**
     * A new task starts as QuestState.DEFAULT and TaskStatus.UNASSIGNED with zero progress and
     * goal. Fields not set here, such as label, duration and playerName, keep the Java defaults of
     * null or 0.
     */
    public ClientFactionQuestData(long id, int slot, FactionQuestType questType, FactionQuestDifficulty difficulty, String description) {
        this.questState = QuestState.DEFAULT;
        this.taskStatus = PortalLordsHelper.TaskStatus.UNASSIGNED;
        this.progress = 0L;
        this.goal = 0L;
        this.expiresAt = -1L;
        this.assignedAt = 0L;
        this.completedAt = 0L;
        this.id = id;
        this.slot = slot;
        this.questType = questType;
        this.difficulty = difficulty;
        this.description = description;
    }

    public enum QuestState {
        DEFAULT,    // Initial state
        ACTIVE,
        COMPLETE,
        FAILED,
        PENDING
    }

    public enum FactionQuestType {
        DEFAULT,
        PENDING,
        PVP,
        PVE,
        COLLECTION,
        BURN,
        GENERAL
    }

    public enum FactionQuestDifficulty {
        DEFAULT,
        EASY,
        MEDIUM,
        HARD,
        VERY_HARD;
    }

    /**
     * Maps questType to an icon path, with COLLECTION and DEFAULT sharing the loot icon. questType
     * must be non-null, because a switch on a null enum throws NullPointerException.
     */
    public final String getIconPath() {
        switch (questType) {
            case BURN:
                return "external_faction/external_faction/icon_merchant";
            case DEFAULT:
            case COLLECTION:
                return "common/common/icon_loot_dropped";
            case GENERAL:
                return "common/common/icon_achievements";
            case PENDING:
                return "common/common/portal_lords_logo";
            case PVE:
                return "external_faction/external_faction/icon_campaign";
            case PVP:
                return "external_faction/external_faction/Mercenary_Coin_Icon";
            default:
                return "common/common/icon_red_x";
        }
    }

    /**
     * Only EASY through VERY_HARD have a localized name. DEFAULT falls through to the literal
     * "ERROR", and a null difficulty throws NullPointerException.
     */
    public static String getDifficultyName(FactionQuestDifficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return UiResources.FACTION_QUEST_EASY.toString();
            case HARD:
                return UiResources.FACTION_QUEST_HARD.toString();
            case MEDIUM:
                return UiResources.FACTION_QUEST_MEDIUM.toString();
            case VERY_HARD:
                return UiResources.FACTION_QUEST_VERY_HARD.toString();
            default:
                return "ERROR";
        }
    }
}
