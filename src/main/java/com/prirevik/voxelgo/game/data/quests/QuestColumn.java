/*
 * Enumerates the named columns a quest data row can carry.
 */
package com.prirevik.voxelgo.game.data.quests;

enum QuestColumn {

    QUEST_TYPE, KEY, SORT_INDEX, ICON, BUTTON_ACTION,

    REWARDS,

    PREVIOUS_QUEST, UNLOCK_REQUIREMENTS, COMPLETE_REQUIREMENTS,

    EXTRA, GOOGLE_ID,
    ;

}
