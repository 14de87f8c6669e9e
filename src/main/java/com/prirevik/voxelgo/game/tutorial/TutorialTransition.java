package com.prirevik.voxelgo.game.tutorial;

/**
 * Represents the types of of transitions that can happen during the tutorial
 *
 *
 */
public enum TutorialTransition {

    /**
     * Each constant is a world event that is passed to onTransition, usually with a
     * TransitionDataType map.
     */
    VIEW_SCREEN,
    LEAVE_SCREEN,
    START_APP,
	ACT_COMPLETE,
	VIEW_WINDOW,
	CLOSE_WINDOW,
	BUTTON_PRESSED,
	ENTITY_SELECTED,
    ENTITY_UNSELECTED,
	MODAL_WINDOW_SHOWN,
	MODAL_WINDOW_HIDDEN,
	TAB_CHANGE,
	HERO_DETAIL_HERO_CHANGE,

    COMBAT_OVER,

	GENERIC_TAP_TO_CONTINUE,

    /**
     * Generic event that happens on a particular interval.
     */
    GENERIC_TIMER_EVENT,

    /** Fired when the player uses an active skill. */
    ACTIVE_SKILL_USED,
    SIDE_MENU_OPENED,
    SIDE_MENU_CLOSED,
    HERO_LINEUP_CHANGE,
    INFO_WIDGET_SHOWN,
    INFO_WIDGET_HIDDEN,
    NEW_COMBAT_STAGE_STARTED,
    COMBAT_STAGE_COMPLETED,
    HERO_SUMMARY_TAB_CHANGE,
    ACTIVE_SKILL_READY,
    CAMPAIGN_VICTORY_WINDOW_SUPPRESSED,
    CAMP_NEW_RUNG,
    LEGENDARY_QUEST_COMPLETED,
    HERO_SKILL_LEVEL_INCREASED,
    CLICKED_HERO_HUNTING_ICON,
    EXPEDITION_DATA_RECEIVED,

    EQUIP_BUTTON_VISIBLE,
	UNIT_HP_CHANGE,
	HERO_LEVEL_FROM_XP,

	WAR_PREPARE_DATA,
	WAR_ATTACK_DATA,

	/**
	 * Round 1 win and loss are separate transitions, so an act can branch on the outcome.
	 */
	TOURNAMENT_ROUND_1_WIN,
	TOURNAMENT_ROUND_1_LOSS,
	TOURNAMENT_NONE_RUNNING,
	DUNGEON_WALKING_FINISHED,
    DUNGEON_TRAP_WINDOW_SETTLE,
    DUNGEON_BLESSING_ICON_TAPPED,
    DUNGEON_ENTERED_HALLWAY
}
