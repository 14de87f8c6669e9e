/*
 * Collection and set bonus kinds, each mapped by CosmeticsStats to a constant.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

public enum CollectionBonusKind {
    NONE,
    COLLECTION_ATTACK,
    COLLECTION_ENERGY,
    COLLECTION_ASPECT,
    COLLECTION_CRD,
    SET_ATTACK,
    SET_ENERGY,
    SET_ASPECT,
    SET_CRD
}
