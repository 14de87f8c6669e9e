/*
 * Names a crafting gold field followed by four quantity-and-type part pairs.
 */
package com.prirevik.voxelgo.game.data.item;

enum ItemCostPart {
    CRAFTING_GOLD, PART1_QUANTITY, PART1_TYPE, PART2_QUANTITY, PART2_TYPE, PART3_QUANTITY, PART3_TYPE, PART4_QUANTITY, PART4_TYPE
}
