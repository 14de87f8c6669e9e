/*
 * Lists the column keys of the essence experience table.
 */
package com.prirevik.voxelgo.game.data.essence;

enum EssenceExpKey {
    EXP, SECONDARY_ESSENCE
}
