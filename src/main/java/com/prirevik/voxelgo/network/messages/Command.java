package com.prirevik.voxelgo.network.messages;

/**
 * Action commands sent in ActionMessage. They travel on the wire by ordinal, so new constants go
 * at the end only. Inserting, removing or reordering constants shifts every later value and breaks
 * peers built with the old order.
 */
public enum Command {
    /**
     * Ordinal 0. Readers use it as the fallback for any out-of-range value, so it must stay first.
     */
    DEFAULT,
    DEBUG_COMMAND,
    DEBUG_GIVE_ITEM,
    DEBUG_GIVE_RESOURCE,
    DEBUG_SET_TEAM_LEVEL,
    DEBUG_SET_VIP_LEVEL,
    DEBUG_SET_SIGNINS,
    EQUIP_ITEM,
    UNLOCK_HERO,
    PROMOTE_HERO,
    EVOLVE_HERO,
    ADD_HERO_EXP,
    VIEW_TREASURE,
    BUY_STAMINA,
    BUY_GOLD,
    GET_NEW_MAIL_MESSAGES,
    MARK_MAIL_OPENED,
    TAKE_MAIL_ATTACHMENTS,
    REFRESH_TRADER,
    PURCHASE_TRADER_ITEM,
    SELL_ITEM,
    REFRESH_SPECIAL_EVENTS,
    CLAIM_SIGNIN_REWARD,
    COMPLETE_QUEST,
    GET_PLAYER_RANKINGS,
    UPDATE_TIME,
    VIEW_DAILY_QUESTS,
    REVIEW_APP,
    NEVER_REVIEW,
    SKIPPED_REVIEW,
    CREATE_GUILD,
    GET_GUILD_RANKINGS,
    DISBAND_GUILD,
    THIRD_PARTY_QUEST_UPDATE,
    LIKE_HERO_WALL_POST,
    LEAVE_HERO_WALL,
    UNLIKE_HERO_WALL_POST,
    UNLOCK_MERCHANT,
    SET_COUNT,
    UPDATE_HOW_TO_PLAY,
    HOW_TO_PLAY_VIEW,
    FACEBOOK_LIKED,
    CHAT_SILENCE,
    REMOVE_CHAT,
    VIEWED_CHAT_RULES,
    TAPPED_MONTHLY_CARD_REMINDER,
    VIEWED_GUILD_WALL,
    SET_FLAG,
    USE_ITEM,
    AUTO_PROMOTE,
    LEGENDARY_SACRIFICE,
    FULL_MOON_GO,
    VIEW_LEGENDARY_QUESTS,
    START_QUEST,
    SET_SKIN,
    DELETE_MAIL_MESSAGE,
    GET_CONTEST_RANKINGS,
    SET_SEED,
    VIEWED_CONSUMABLE_ITEM,
    GET_PM_THREAD,
    ADD_FRIEND,
    REMOVE_FRIEND,
    APPROVE_FRIEND,
    REJECT_FRIEND,
    EDIT_CHAT,
    TOGGLE_CHAT_STICKY,
    QUARTER_MOON_GO,
    UPDATE_TIMEZONE,
    CLEAR_THREAD_UNREAD,
    RESET_ARENA_CHANCES,
    CLAIM_BATTLE_ARENA_PROMOTION_REWARD,
    START_BATTLE_ARENA_ATTACK,
    CLEAR_BATTLE_ARENA_DEMOTION,
    DROP_EXPEDITION_DIFFICULTY,
    UPGRADE_SKILL,
    BUY_SKILL_POINTS,
    RESET_DIFFICULTY_MODE,
    VIEWED_CRYPT_RESULTS,
    RESET_ELITE_LEVEL,
    POST_HERO,
    HIRE_HERO,
    GET_HEROES_FOR_HIRE,
    DISMISS_HERO,
    WAR_ENTER_QUEUE,
    WAR_CANCEL_QUEUE,
    WAR_SET_NODE_BONUS,
    WAR_ASSIGN_LINEUP,
    WAR_UNASSIGN_LINEUP,
    WAR_REFRESH_HEROES,
    WAR_DONATE_STAMINA,
    WAR_CLAIM_REWARD,
    WAR_CLAIM_SEASON_REWARD,
    UPGRADE_GUILD_PERK,
    WAR_SURRENDER,
    CLAIM_WELCOME_WEEK_REWARD,
    
    /**
     * The blank line only groups constants. The ordinals continue in sequence without a gap.
     */
    GET_ROYAL_TOURNAMENT,
    GET_ROYAL_T_OPPONENT,
    CLAIM_ROYAL_T_REWARD,
    START_ROYAL_T_ATTACK,
    GET_ROYAL_T_TOP_BRACKET,
    GET_GUILD_CHECKIN_INFO,
    CLAIM_GUILD_CHECKIN_REWARD,
    KOREA_REVIVE_CRYPT_HERO,
    WAR_MARK_TOWER,
    KOREA_REVIVE_IN_BATTLE,
    REQUEST_WAR_STAMINA,
    BUY_TORCHES,
    
     /**
      * Get a list of all of the player's dungeons
      */
     GET_ALL_DUNGEONS,
     /**
      * Get full information for a single dungeon
      */
     GET_DUNGEON,
     /**
      * Reset a dungeon
      */
     RESET_DUNGEON,
     /**
      * Move the avatar around inside the dungeon
      */
     DUNGEON_MOVE,
     /**
      * Interact with object where avatar is
      */
     DUNGEON_USE_OBJECT,
     /**
      * Skip floor
      */
     DUNGEON_SKIP_FLOOR,
     DUNGEON_SET_TARGET,
     /**
      * Revive all heroes
      */
     DUNGEON_REVIVE_ALL,
     /**
      * Identify a well the player has found
      */
     DUNGEON_IDENTIFY_WELL,
     /**
      * Get dungeon completion history
      */
     DUNGEON_GET_HISTORY,
     NAVIGATE_FROM_MAIL,
     /**
      * Tell the server that we viewed an event card
      */
     RECORD_EVENT_CARD_VIEW,
     /**
      * Tell the server the player did something with an event card
      */
     RECORD_EVENT_CARD_ACTION,
     /**
      * Get guild contest rankings.
      */
     GET_GUILD_CONTEST_RANKINGS,
     /**
      * Backtrack dungeon one room
      */
     DUNGEON_BACKTRACK,
     /**
      * Forge an epic item
      */
     FORGE_EPIC_ITEM,
     /**
      * Level up forged epic item
      */
     LEVEL_UP_EPIC_ITEM,
     /**
      * A placeholder that keeps the ordinals of the later constants at their wire values. It must
      * stay in place even if it is unused.
      */
     NUMBER_124,
     /**
      * Buy dungeon extra charges
      */
     BUY_CHARGES,
     /**
      * Found the blacksmith in the dungeon
      */
     FOUND_DUNGEON_BLACKSMITH,
     /**
      * Redeem the player's earned daily quests
      */
     REDEEM_DAILY_QUESTS,
     /**
      * Donates a stamina item to the war bank
      */
     DONATE_TO_WAR_BANK,
     /**
      * Set the auto-donate flag of the war bank
      */
     WAR_SET_AUTO_DONATE,
     CHOOSE_FACTION,
     /**
      * Pick faction tasks
      */
     SELECT_FACTION_TASK,
     /**
      * Swap out some of a player's tasks
      */
     DISMISS_FACTION_TASK,
     /**
      * Give up on a task
      */
     ABANDON_FACTION_TASK,
     /**
      * Complete a task
      */
     COMPLETE_FACTION_TASK,
     /**
      * Buy task selection
      */
     BUY_TASK_SELECTION,
     /**
      * View previous faction wars
      */
     GET_PREVIOUS_FACTION_EVENT,
     /**
      * Put a vote in for PvP battles
      */
     FACTION_VOTE,
     /**
      * Flags a friend as favorite
      */
     SET_FAVORITE_FRIEND,
     /**
      * Set who receives player gift
      */
     SET_GIFT_RECEIVER,
     /**
      * Set war autoqueue setting
      */
     SET_WAR_AUTOQUEUE,
     /**
      * Unlock the dungeon blacksmith
      */
     UNLOCK_BLACKSMITH,
     /**
      * Adds a resource to epic gear star
      */
     ADD_RESOURCE_TO_EPIC_GEAR_STAR,
     /**
      * Advance a star of a piece of epic gear to the next tier
      */
     EVOLVE_EPIC_GEAR_STAR,
     /**
      * Refunds a gear's star
      */
     REFUND_EPIC_GEAR_STAR,
     /**
      * Scours an epic gear item
      */
     SCOUR_EPIC_GEAR_STAR,
     BUY_DIAMOND_BUNDLE_EVENT,
     /**
      * Get the state of the guild shop.
      */
     GET_GUILD_SHOP_INFO,
     /**
      * Unlocks a booth in the guild shop
      */
     UNLOCK_GUILD_SHOP_BOOTH,
     /**
      * Cause a booth to generate a new offering of gear
      */
     REFRESH_GUILD_SHOP_BOOTH,
     /**
      * Buy from a booth
      */
     GUILD_SHOP_BUY_ITEM,
     /**
      * Buy a stock of an item at a booth
      */
     GUILD_SHOP_RESTOCK_ITEM,
     /**
      * Donate an item to the guild shop
      */
     GUILD_SHOP_DONATE_GEAR,
     /**
      * Remove an offering
      */
     GUILD_SHOP_REMOVE_ITEM,
     /**
      * Upgrade the guild store booth
      */
     GUILD_SHOP_UPGRADE_BOOTH,
     /**
      * Start a raid expedition battle
      */
     RAID_EXPEDITION,
     /**
      * Switch a hero's base class and subclass
      */
     CHOOSE_HERO_SUBCLASS,
     /**
      * Reset a hero's base class and subclass
      */
     RESET_HERO_SUBCLASS,
     /**
      * Attach an essence to a hero
      */
     ATTACH_HERO_ESSENCE,
     /**
      * Remove an essence from a hero
      */
     REMOVE_HERO_ESSENCE,
     /**
      * Grant experience to an essence
      */
     ADD_ESSENCE_EXP,
     /**
      * Auto-equip epic gear
      */
     AUTO_EQUIP_GEAR,
     /**
      * Complete the current floor in the dungeon
      */
     RAID_DUNGEON_FLOOR,
     /**
      * Takes all the attachments from all emails
      */
     TAKE_ALL_MAIL_ATTACHMENTS,
     UNLOCK_PRESTIGE_ITEM,
     /**
      * Allows us to place the given item into the "slot" for a hero
      */
     SET_PRESTIGE_ITEM,
     START_WAR_SPAR,
     /**
      * Gets the guilds in my tier
      */
     GET_WAR_TIER_GUILDS,
     /**
      * Gets all tier wars that are going on
      */
     GET_TIER_WARS,
     /**
      * Auto crafts an item
      */
     AUTO_CRAFT_ITEM,
     /**
      * Enchants an item
      */
     ENCHANT_ITEM,
     ENCHANT_HERO_MAX,
     /**
      * Max the number of attached essences
      */
     MAX_ATTACHED_ESSENCES,
     MAX_HERO_ESSENCE,
     BUY_MAX_HERO_EXP,
     /**
      * Auto equip all essence gems
      */
     AUTO_EQUIP_ESSENCES,
     /**
      * Max out all epic gear levels
      */
     MAX_EPIC_GEAR_LEVEL,
     /**
      * Promote all heroes to max
      */
     MAX_AUTO_PROMOTE_HERO,
     /**
      * Activate Time Guild Perk 
      */
     ACTIVATE_TIME_GUILD_PERK,
     /**
      * Give embershards
      */
     DEBUG_GIVE_EMBERSHARD,
     
     /**
      * Devotion Tree
      */
     DEVOTION_TREE_CLAIM_REWARD,
     SET_MERCHANT_HERO,
     RAID_CRYPT,
     TOGGLE_FAVORITE_HERO,
     /**
      * Last constant. Add new commands after this one, before the semicolon.
      */
     ASCEND_HERO,
     /**
      * Drop a player's chat report without acting on it
      */
     DISMISS_CHAT_REPORT
     
     ;

    /**
     * Cached once because values() returns a new array on each call. Callers get the shared array
     * and must not modify it.
     */
    private static final Command[] constants = values();

    public static Command[] getValues() {
        return constants;
    }
}
