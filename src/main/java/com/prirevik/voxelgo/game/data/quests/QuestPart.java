/*
 * Enum with two constants, REQUIREMENTS and NUM_REWARDS.
 */
package com.prirevik.voxelgo.game.data.quests;

enum QuestPart {

    REQUIREMENTS, NUM_REWARDS

}
