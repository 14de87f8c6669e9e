package com.prirevik.voxelgo.game.tutorial;

/**
 * These are generic events that are fired by various UI updates. Each tutorial step will try to handle these events (handled by {@link TutorialEventListener}).
 */

public enum TutorialEventType {
    VIEW_SCREEN, LEAVE_SCREEN, START_APP, ACT_COMPLETE, VIEW_WINDOW, CLOSE_WINDOW, BUTTON_PRESSED, ENTITY_SELECTED,
    /**
     * COMBAT_OVER is for the whole combat, while COMBAT_STAGE_COMPLETED is for a single stage.
     */
    ENTITY_UNSELECTED, MODAL_WINDOW_SHOWN, MODAL_WINDOW_HIDDEN, TAB_CHANGE, HERO_DETAIL_HERO_CHANGE, COMBAT_OVER, // Fired when combat finished
    /**
     * Sent by TapToContinueAction and by TimerEventCallback.
     */
    GENERIC_TAP_TO_CONTINUE, GENERIC_TIMER_EVENT,

    ACTIVE_SKILL_USED, SIDE_MENU_OPENED, SIDE_MENU_CLOSED, HERO_LINEUP_CHANGE,
    INFO_WIDGET_SHOWN, INFO_WIDGET_HIDDEN,
    NEW_COMBAT_STAGE_STARTED, COMBAT_STAGE_COMPLETED, // fired when the player goes into / comes out of combat
    HERO_SUMMARY_TAB_CHANGE, // fired when the hero summary tab changes
    ACTIVE_SKILL_READY, // fired when a hero's active skill meters become full
    CAMPAIGN_VICTORY_WINDOW_SUPPRESSED, // fired when a campaign victory window is suppressed and not shown
    CAMP_NEW_RUNG,
    LEGENDARY_QUEST_COMPLETED,
    HERO_SKILL_LEVEL_INCREASED, // fired when a hero skill is leveled up.
    CLICKED_HERO_HUNTING_ICON, // fired when the user clicks the hero hunting icon
    EXPEDITION_DATA_RECEIVED, // fired when we receive expedition data
    EQUIP_BUTTON_VISIBLE, // fired when we update the visibility of the equip button
    UNIT_HP_CHANGE, // fired when HP of a unit changes.
    HERO_LEVEL_FROM_XP, // fired when a hero levels up from XP.
    /**
     * No act receives this from TutorialEventListener, because war types are in skipTypes.
     */
    WAR_PREPARE_DATA, // fired when we get new war prep data.
    WAR_ATTACK_DATA, // fired when we get new war attack data.
    /**
     * Round events fire only for the first tournament round.
     */
    TOURNAMENT_ROUND_1_WIN, // fired when player wins his first tournament round.
    TOURNAMENT_ROUND_1_LOSS, // fired when player loses his first tournament round.
    TOURNAMENT_NONE_RUNNING, // fired when player views his tournament plaque with none running.

    /**
     * The dungeon events below feed the dungeon acts, which come early in actOrder.
     */
    DUNGEON_WALKING_FINISHED, // fired when the party stops walking.
    DUNGEON_TRAP_WINDOW_SETTLE,
    DUNGEON_BLESSING_ICON_TAPPED, // fired when the blessing button is tapped
    DUNGEON_ENTERED_HALLWAY, // fired when a hallway is entered.

    /** Events the intro and dungeon acts switch on. */
    AFTER_SHOW,
    BATTLE_COMPLETE,
    BEFORE_LEAVE_ROOM,
    BEFORE_SCREEN_HIDDEN,
    BEFORE_SHOW,
    BEFORE_WINDOW_HIDDEN,
    CHAT_FINISHED,
    EXIT_HERO_LOG,
    GEAR_CHANGED,
    HERO_MENU_OPENED,
    HERO_SIGN_N,
    HERO_SIGN_Y,
    PORTAL_ENTERED,
    SCHEDULED_CHAT,
    SCREEN_HIDDEN,
    STATS_DATA_LOADED,
    TEXT_TYPING_COMPLETE,
    TUTORIAL_ADVANCE_FROM_EFFECT,
    TUTORIAL_LISTENER_ADDED,
    UNIT_CAST_COMPLETE,
    VALUE_CHANGE,
    VIEW_TAPPED,
    WAVE_CLEARED
}
