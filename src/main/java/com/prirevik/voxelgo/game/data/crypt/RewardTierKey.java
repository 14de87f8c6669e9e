/*
 * Lists the columns of the crypt reward tier file, which is only the percent requirement.
 */
package com.prirevik.voxelgo.game.data.crypt;

enum RewardTierKey {
    PERCENT_REQ
}
