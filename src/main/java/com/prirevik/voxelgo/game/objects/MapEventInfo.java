/*
 * Public, mutable data holder for a map event: identity, timing, quantity, category, difficulty,
 * text, task state, quest assignment and progress figures. The constructor sets only uid,
 * quantity, category, difficulty and description from its arguments and resets the tracking
 * fields, so createdAt, expiresAt and label keep Java defaults. getIconPath maps the category to
 * an icon resource path, and getDifficultyName maps a difficulty to its UI string.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

public final class MapEventInfo {

    public long    uid;
    public long    createdAt;
    public long    expiresAt;
    public int     quantity;
    public ObjectCategory category;
    public Difficulty     difficulty;

    public String        label;
    public String        description;

    public TaskStatus    state;
    public QuestStatus   assignment;

    public long          claimedAt;
    public long          collectedAt;
    public long          endTime;
    public long          progress;
    public long          score;

    public MapEventInfo(long uid, int quantity, ObjectCategory category, Difficulty quality, String description) {
        this.state = TaskStatus.DEFAULT;
        this.assignment = QuestStatus.UNASSIGNED;
        this.claimedAt = 0L;
        this.collectedAt = 0L;
        // endTime starts at -1, while the other tracking time fields start at 0.
        this.endTime = -1L;
        this.progress = 0L;
        this.score = 0L;
        this.uid = uid;
        this.quantity = quantity;
        this.category = category;
        this.difficulty = quality;
        this.description = description;
    }

    public final String getIconPath() {
        // A null category throws NullPointerException from the switch; any category not listed
        // falls to the red X icon.
        switch(this.category) {
            case DEFAULT:
                return "common/common/icon_loot_dropped";
            case PENDING:
                return "common/common/portal_lords_logo";
            case BURN:
                return "external_faction/external_faction/icon_merchant";
            case COLLECTION:
                return "common/common/icon_loot_dropped";
            case GENERAL:
                return "common/common/icon_achievements";
            case PVE:
                return "external_faction/external_faction/icon_campaign";
            case PVP:
                return "external_faction/external_faction/Mercenary_Coin_Icon";
            default:
                return "common/common/icon_red_x";
        }
    }

    public static String getDifficultyName(Difficulty difficulty) {
        // Unlisted difficulties return the literal "ERROR" instead of a UI string, and a null
        // difficulty throws NullPointerException.
        switch(difficulty) {
            case EASY:
                return UiResources.DIFFICULTY_EASY.toString();
            case MEDIUM:
                return UiResources.DIFFICULTY_MEDIUM.toString();
            case HARD:
                return UiResources.DIFFICULTY_HARD.toString();
            case VERY_HARD:
                return UiResources.DIFFICULTY_VERY_HARD.toString();
            default:
                return "ERROR";
        }
    }
}
