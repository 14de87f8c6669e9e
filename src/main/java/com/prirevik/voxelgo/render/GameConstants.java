package com.prirevik.voxelgo.render;

/**
 * Shared display constants. The damage text types are the int types WorldRenderer.showDamageText
 * takes: its callers pass these values.
 */
public final class GameConstants {
    /** Damage text type of a hit's damage number. */
    public static final int DAMAGE_TEXT_TYPE = 1;
    /** Damage text type of a describable buff's text when the buff is added. */
    public static final int BUFF_TEXT_CONSTANT = 3;

    // The text types follow g3d.CombatTextType in order, from 1: DAMAGE 1, HEAL 2, OTHER 3 (as the
    // two types above). A floating text event carries one of them as its style.
    /** Health lost and gained, shown as damage and heal text. */
    public static final int HEALTH_LOST = 1;
    public static final int HEALTH_GAINED = 2;
    /** Damage numbers and executions. */
    public static final int DAMAGE_TEXT_STYLE = 1;
    public static final int EXECUTE_COLOR = 1;
    public static final int EFFECT_DURATION = 1;
    /** Attack labels, statuses (dodge, immune, resisted, ...) and other skill words. */
    public static final int labelColor = 3;
    public static final int STATUS_TEXT_STYLE = 3;
    public static final int TEXT_STYLE = 3;
    public static final int LABEL_STYLE = 3;
    public static final int statusTextColor = 3;
    public static final int FLOATING_TEXT_STYLE = 3;
    public static final int DODGE_TEXT_STYLE = 3;
    public static final int COMBAT_TEXT = 3;
    public static final int COMBAT_TEXT_COLOR = 3;
    public static final int DEFAULT_COLOR = 3;
    public static final int CURSED_COLOR = 3;
    /** Energy gained and lost (ENERGY, the fifth type), shown signed for each energy change. */
    public static final int FLOATING_TEXT_COLOR = 5;
    /** Debug text (DEBUG, the fourth type): the one type shown at once, without the pop-in. */
    public static final int IMMEDIATE = 4;

    /**
     * Animation index (the loop count a LabelIndexState carries) that only a replay plays; a live
     * fight skips it. Senders use 0 for a plain play, so 2 stands apart from them.
     */
    public static final int REPLAY_ONLY_INDEX = 2;

    private GameConstants() {
    }
}
