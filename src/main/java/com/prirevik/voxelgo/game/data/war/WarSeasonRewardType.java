/*
 * Season tier reward columns: a rank requirement and a number of war boxes.
 */
package com.prirevik.voxelgo.game.data.war;

enum WarSeasonRewardType {
    MIN_RANK_REQ,
    WAR_BOXES,
}
