/*
 * Nine quest type constants.
 */
package com.prirevik.voxelgo.game.data.quests;

public enum QuestType {
	
	DAILY_QUEST,
    MONTHLY_CARD,
    FREE_STAMINA,
    ACHIEVEMENT,
    LEGENDARY,
    TL_TIER,
    COLLECTION,
    SET,
    MEGA_MONTHLY_CARD,
    ;

}
