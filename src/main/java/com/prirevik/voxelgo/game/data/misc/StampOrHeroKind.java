/*
 * StampOrHeroKind is a package-private enum that tells a stamp code from a hero.
 */
package com.prirevik.voxelgo.game.data.misc;

enum StampOrHeroKind {
    STAMP_CODE,
    HERO
}
