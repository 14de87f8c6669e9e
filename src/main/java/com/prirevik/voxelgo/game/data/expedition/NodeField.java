/*
 * Column keys of the node table that applyValue in the node stats switches on.
 */
package com.prirevik.voxelgo.game.data.expedition;

enum NodeField {
   GOLD,
   NUM_ITEMS,
   ENVIRONMENT
}
