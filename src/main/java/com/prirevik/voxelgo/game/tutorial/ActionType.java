package com.prirevik.voxelgo.game.tutorial;

/**
 * Ids of tutorial steps, locks and UI actions, as int constants; each id names one thing the
 * tutorial acts check with isStepSatisfied and the UI asks the tutorial manager about. Ids are
 * distinct and start at 1, so 0 means "none".
 */
public final class ActionType {
    /** Ids the switch tables name by number. */
    public static final int ACTION_2 = 2;
    public static final int ACTION_4 = 4;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;
    public static final int ACTION_7 = 7;
    public static final int ACTION_9 = 9;
    public static final int ACTION_10 = 10;
    public static final int ACTION_13 = 13;
    public static final int ACTION_14 = 14;
    public static final int ACTION_23 = 23;
    public static final int ACTION_39 = 39;
    public static final int ACTION_40 = 40;
    public static final int ACTION_41 = 41;
    public static final int ACTION_42 = 42;
    public static final int ACTION_43 = 43;
    public static final int ACTION_45 = 45;
    public static final int ACTION_46 = 46;
    public static final int ACTION_47 = 47;
    public static final int ACTION_48 = 48;
    public static final int ACTION_49 = 49;
    public static final int ACTION_50 = 50;
    public static final int ACTION_57 = 57;

    public static final int ACCOUNT_SETTINGS = 58;
    public static final int ACHIEVEMENTS_TUTORIAL_ACTION = 59;
    public static final int ASPECT_SORT = 60;
    public static final int B = 61;
    public static final int BACK_KEY_LOCKED = 62;
    public static final int BUY_CHESTS = 63;
    public static final int CAMPAIGN_ARROW = 64;
    public static final int CAMPAIGN_HIDDEN = 65;
    public static final int CHESTS_HIDDEN = 66;
    public static final int CHEST_TAP = 67;
    public static final int CRAFTING = 68;
    public static final int CRYPT = 69;
    public static final int DAILY_QUEST = 70;
    public static final int DUNGEON_HERO_LOG = 71;
    public static final int DUNGEON_LOG = 72;
    public static final int DUNGEON_MAP = 73;
    public static final int DUNGEON_TRAP_WINDOW = 74;
    /** 51: LineupSwitchMaps, whose slots are ids less one, keeps it in slot 50. */
    public static final int EDIT_LINEUP = 51;
    public static final int EQUIP_STEP = 76;
    public static final int FIGHT = 77;
    public static final int FIRST_TEAM_SETUP = 78;
    public static final int FORMATION_REFRESH = 79;
    public static final int H = 80;
    public static final int HERO_LINEUP = 81;
    public static final int HERO_MANAGEMENT = 82;
    public static final int HERO_SLOT_HINT = 83;
    public static final int HIDE_HEADER = 84;
    public static final int HIDE_HUD = 85;
    public static final int HIDE_RESOURCE_BAR = 86;
    public static final int HIDE_UNITS = 87;
    public static final int HIGHLIGHT_STAT = 88;
    public static final int HOME_LOCATIONS_HIDDEN = 89;
    public static final int I = 90;
    public static final int INPUT_LOCK = 91;
    public static final int ITEMS = 92;
    public static final int K = 93;
    public static final int L = 94;
    public static final int LINEUP_LOCKED = 95;
    public static final int LOCK_CHAT = 96;
    public static final int LOCK_EVENTS = 97;
    public static final int LOCK_HUD = 98;
    public static final int MAILBOX = 99;
    public static final int NEXT_WAVE_LABEL = 100;
    public static final int NOTIFICATION_BADGES = 101;
    public static final int O = 102;
    public static final int PICK_FIRST_HERO = 103;
    public static final int PICK_FOURTH_HERO = 104;
    public static final int PICK_LOCKED = 105;
    public static final int QUESTS = 106;
    public static final int REFRESH = 107;
    public static final int ROLE_SORT = 108;
    public static final int ROYAL_TOURNAMENT_SETUP = 109;
    public static final int S = 110;
    public static final int SHOW_PANELS = 111;
    public static final int SKILL_SELECTION_LOCKED = 112;
    public static final int SUPPRESS_NORMAL_SCREEN = 113;
    public static final int TAP = 114;
    public static final int TAP_TO_CONTINUE = 115;
    public static final int TEAM_FILL_REQUIRED = 116;
    public static final int THREAT_TUTORIAL_ACTION = 117;
    public static final int W = 118;
    public static final int evolveHero = 119;
    public static final int heroDetailsLocked = 120;
    /** The hero details' stats tab, while the evolve tutorial points at it. */
    public static final int EVOLVE_HERO_TAB = 121;
    /** The hero chooser's front-line pick, at step 1 of the hero chooser tutorial. */
    public static final int HERO_CHOOSER_FRONTLINE = 122;
    /** The hero chooser's back-line pick, at step 2 of the hero chooser tutorial. */
    public static final int HERO_CHOOSER_BACKLINE = 123;
    /** The skip-floors entry of the dungeon, at step 1 of the dungeon skip-floors tutorial. */
    public static final int DUNGEON_SKIP_FLOORS_ENTER = 124;
    /** The royal tournament entry, while its tutorial runs the wave buttons (steps 1 to 8). */
    public static final int ROYAL_TOURNAMENT_ENTRY = 125;
    /** The royal tournament results, up to step 6 of its tutorial. */
    public static final int ROYAL_TOURNAMENT_RESULTS = 126;
    /** A campaign level the story tutorial has not reached yet. */
    public static final int STORY_PRE_LEVEL = 127;
    /** A story battle while the story tutorial is in its battle phase. */
    public static final int STORY_BATTLE_ACTIVE = 128;

    private static final int[] ALL;

    static {
        ALL = new int[128];
        for (int id = 1; id <= ALL.length; id++) {
            ALL[id - 1] = id;
        }
    }

    private ActionType() {
    }

    /**
     * Every id from 1 up, in order; callers share this array and must not modify it.
     */
    public static int[] values() {
        return ALL;
    }

    public static int[] getValues() {
        return ALL;
    }
}
